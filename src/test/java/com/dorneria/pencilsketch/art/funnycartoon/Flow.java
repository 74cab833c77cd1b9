package com.dorneria.pencilsketch.art.funnycartoon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.jess.ui.TwoWayGridView;

/** Steps that the tests take as a user would: photos on the device, the launcher, screens that open. */
final class Flow {

    static File photo(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    /** Lets background work and the main looper's clock run, drawing the screen between steps. */
    static void idle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the photo in the gallery screen that a button or option opened. */
    static void pickInGallery(File photo) {
        Intent intent = nextIntent();
        PhotoSelectActivity gallery = open(PhotoSelectActivity.class, intent);
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, intent.getStringArrayListExtra("photos").indexOf(photo.getPath()), 0);
    }

    /** Taps cell i of one of the editor's rows. */
    static void tap(TwoWayGridView row, int i) {
        ((ViewGroup) row.getChildAt(0)).getChildAt(i).performClick();
    }

    /** Whether the picture's first pixel is the colour, give or take JPEG's and the blur's rounding. */
    static boolean shows(int color, Bitmap bitmap) {
        int pixel = bitmap.getPixel(0, 0);
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((pixel >>> shift & 0xFF) - (color >>> shift & 0xFF)) > 16) {
                return false;
            }
        }
        return true;
    }

    static boolean shows(int color, Drawable drawable) {
        return shows(color, ((BitmapDrawable) drawable).getBitmap());
    }

    static void touch(Activity activity, View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0));
    }

    /** Long-presses the editor's picture and chooses an option of the list that opens. */
    static void longPressOption(InstaSquereActivity editor, int option) {
        touch(editor, editor.img_main, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(editor, editor.img_main, MotionEvent.ACTION_UP, 10, 10);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
    }

    /** Hands a screen's result back to the screen that started it for one. */
    static void returnResult(Activity caller, Intent started, Activity screen) {
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Chooses a colour in the colour picker that a tap opened, and OK. */
    static void pickColour(Activity activity, int red, int green, int blue) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("d")).getDialog();
        ViewGroup sliders = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        int[] values = {red, green, blue};
        for (int i = 0; i < 3; i++) {
            ((SeekBar) sliders.getChildAt(i + 1)).setProgress(values[i]);
        }
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's first button, the gallery, then the editor as it opens with the photo. */
    static InstaSquereActivity openEditor(File photo) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_edit).performClick();
        pickInGallery(photo);
        InstaSquereActivity editor = open(InstaSquereActivity.class, nextIntent());
        idle(editor);
        return editor;
    }
}
