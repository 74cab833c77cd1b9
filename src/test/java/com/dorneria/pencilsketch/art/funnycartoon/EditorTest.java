package com.dorneria.pencilsketch.art.funnycartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void launcherOpensPickedPhotoInEditor() throws Exception {
        File photo = Flow.photo("square.jpg", 60, 60, Color.RED);
        InstaSquereActivity editor = Flow.openEditor(photo);

        assertEquals(photo.getPath(), editor.getIntent().getStringExtra("Path"));
        File copy = new File(Environment.getExternalStorageDirectory(), ".Instasquaretemp/IMG1.jpeg");
        assertEquals(60, BitmapFactory.decodeFile(copy.getPath()).getWidth());
        assertEquals(30, editor.img_main.getPaddingLeft());
        assertTrue(editor.img_main.isReady());
        assertEquals(View.GONE, editor.processLout.getVisibility());
        assertNotNull(editor.img_blur.getDrawable());
    }
}
