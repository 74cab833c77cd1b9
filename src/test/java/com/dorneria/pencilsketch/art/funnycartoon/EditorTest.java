/*
 * Runs the app under Robolectric as a user would, through the Flow helpers. Photos are written to
 * the camera folder, the launcher's edit button opens the gallery, and the picked photo opens
 * InstaSquereActivity, whose fields the tests read directly. Each test then drives one part of the
 * editor: its background, overlay and sticker tabs, the long-press menu, the effect screen or its
 * network checks. Tests assert on views, saved files and first-pixel colours, which Flow.shows
 * compares with a tolerance.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.dorneria.pencilsketch.art.funnycartoon.edit.FilterActivity;
import com.dorneria.pencilsketch.art.funnycartoon.new_sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void launcherOpensPickedPhotoInEditor() throws Exception {
        File photo = Flow.photo("square.jpg", 60, 60, Color.RED);
        InstaSquereActivity editor = Flow.openEditor(photo);

        assertEquals(photo.getPath(), editor.getIntent().getStringExtra("Path"));
        // The editor keeps its working copy of the picked photo at this path; the 60-pixel width
        // shows it was copied at full size.
        File copy = new File(Environment.getExternalStorageDirectory(), ".Instasquaretemp/IMG1.jpeg");
        assertEquals(60, BitmapFactory.decodeFile(copy.getPath()).getWidth());
        // A square photo is shown with 30 pixels of left padding, while the 80x40 photo in the
        // next test gets none.
        assertEquals(30, editor.img_main.getPaddingLeft());
        assertTrue(editor.img_main.isReady());
        assertEquals(View.GONE, editor.processLout.getVisibility());
        // With no background chosen yet, the img_blur layer shows the photo itself, so its first
        // pixel is red.
        assertTrue(Flow.shows(Color.RED, editor.img_blur.getDrawable()));
        // the ad fails within the 4 s that have passed, so its dialog is closed before the 5 s timer
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void oblongPhotoGetsNoPadding() throws Exception {
        InstaSquereActivity editor = Flow.openEditor(Flow.photo("oblong.jpg", 80, 40, Color.RED));
        assertEquals(0, editor.img_main.getPaddingLeft());
        assertTrue(editor.img_main.isReady());
    }

    @Test
    public void noPhotoInGalleryIsToldAndEditorStaysClosed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_edit).performClick();
        // No started intent means the editor never opened.
        assertNull(Flow.nextIntent());
        assertEquals("No photo found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundTabSetsPhotoColourAndItems() throws Exception {
        File photo = Flow.photo("square.jpg", 60, 60, Color.RED);
        File green = Flow.photo("green.jpg", 50, 50, Color.GREEN);
        InstaSquereActivity editor = Flow.openEditor(photo);

        editor.cardViewForUnSelect1.performClick();
        assertEquals(View.VISIBLE, editor.gridviewForBOSTCatagory.getVisibility());
        // Category 2 is the first background set, and item 1 its second drawable, whose first
        // pixel is the colour asserted next.
        Flow.tap(editor.gridviewForBOSTCatagory, 2);
        assertEquals(View.VISIBLE, editor.gridviewForBOSTItem.getVisibility());
        Flow.tap(editor.gridviewForBOSTItem, 1);
        assertTrue(Flow.shows(0xFF43A047, editor.img_blur.getDrawable()));
        editor.back.performClick();
        assertEquals(View.GONE, editor.gridviewForBOSTItem.getVisibility());
        assertEquals(View.VISIBLE, editor.gridviewForBOSTCatagory.getVisibility());

        Flow.tap(editor.gridviewForBOSTCatagory, 1);
        // The colour category opens a picker; choosing blue clears the drawable and paints the
        // layer's background instead.
        Flow.pickColour(editor, 0, 0, 255);
        assertNull(editor.img_blur.getDrawable());
        assertEquals(Color.BLUE, ((ColorDrawable) editor.img_blur.getBackground()).getColor());

        // The gallery category opens the picker again, and the green photo becomes the background
        // once loading finishes.
        Flow.tap(editor.gridviewForBOSTCatagory, 0);
        Flow.pickInGallery(green);
        Flow.idle(editor);
        assertTrue(Flow.shows(Color.GREEN, editor.img_blur.getDrawable()));

        // The selected tab's card closes the tab: the grid hides and the unselected card returns.
        editor.cardViewForSelect1.performClick();
        assertEquals(View.GONE, editor.gridviewForBOSTCatagory.getVisibility());
        assertEquals(View.VISIBLE, editor.cardViewForUnSelect1.getVisibility());
    }

    @Test
    public void overlayTabSetsAndClearsOverlay() throws Exception {
        InstaSquereActivity editor = Flow.openEditor(Flow.photo("square.jpg", 60, 60, Color.RED));
        editor.cardViewForUnSelect2.performClick();
        // Category 2 is the second overlay set, and category 0, none, leaves a transparent
        // overlay.
        Flow.tap(editor.gridviewForBOSTCatagory, 2);
        Flow.tap(editor.gridviewForBOSTItem, 0);
        assertTrue(Flow.shows(0x7F0000FF, editor.Overlay.getDrawable()));
        editor.back.performClick();
        Flow.tap(editor.gridviewForBOSTCatagory, 0);
        assertTrue(Flow.shows(Color.TRANSPARENT, editor.Overlay.getDrawable()));
    }

    @Test
    public void stickerIsAddedFocusedByTouchMovedAndDeleted() throws Exception {
        InstaSquereActivity editor = Flow.openEditor(Flow.photo("square.jpg", 60, 60, Color.RED));
        editor.cardViewForUnSelect3.performClick();
        // Category 1 is the second sticker set; the tapped item adds one StickerView to
        // StickerLayout and to mStickers.
        Flow.tap(editor.gridviewForBOSTCatagory, 1);
        Flow.tap(editor.gridviewForBOSTItem, 0);
        Flow.idle(editor);
        assertEquals(1, editor.StickerLayout.getChildCount());
        StickerView sticker = editor.mStickers.get(0);
        // Opening another tab takes focus away from the sticker.
        editor.cardViewForUnSelect1.performClick();
        assertFalse(sticker.isFocusable());

        RectF rect = sticker.getContentRect();
        // The touch is sent through the activity at the layout's window position, as a real finger
        // would arrive, and the sticker under it ends up focused.
        Flow.touch(editor, editor.StickerLayout, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        assertTrue(sticker.isFocusable());
        Flow.touch(editor, editor.StickerLayout, MotionEvent.ACTION_MOVE, rect.centerX() + 20, rect.centerY());
        Flow.touch(editor, editor.StickerLayout, MotionEvent.ACTION_UP, rect.centerX() + 20, rect.centerY());
        assertEquals(rect.left + 20, sticker.getContentRect().left, 0.1);

        // After the 20-pixel drag the top-left corner, where the delete circle sits, is at
        // (rect.left + 20, rect.top); pressing there deletes the sticker.
        Flow.touch(editor, editor.StickerLayout, MotionEvent.ACTION_DOWN, rect.left + 20, rect.top);
        assertEquals(0, editor.StickerLayout.getChildCount());
        assertTrue(editor.mStickers.isEmpty());
    }

    @Test
    public void longPressChangeBlurAndRotate() throws Exception {
        InstaSquereActivity editor = Flow.openEditor(Flow.photo("square.jpg", 60, 60, Color.RED));
        File green = Flow.photo("green.jpg", 50, 50, Color.GREEN);
        File copy = new File(Environment.getExternalStorageDirectory(), ".Instasquaretemp/IMG1.jpeg");

        // Long-press option 1 replaces the photo from the gallery and rewrites the working copy;
        // option 2 rebuilds the background from the photo; option 3 rotates the picture by 90
        // degrees.
        Flow.longPressOption(editor, 1);
        Flow.pickInGallery(green);
        Flow.idle(editor);
        assertTrue(Flow.shows(Color.GREEN, BitmapFactory.decodeFile(copy.getPath())));
        assertTrue(editor.img_main.isReady());

        // Clearing the layer first shows that option 2 really sets a new drawable.
        editor.img_blur.setImageDrawable(null);
        Flow.longPressOption(editor, 2);
        Flow.idle(editor);
        assertTrue(Flow.shows(Color.GREEN, editor.img_blur.getDrawable()));

        Flow.longPressOption(editor, 3);
        assertEquals(90, editor.img_main.getOrientation());
    }

    @Test
    public void longPressEditWritesFilteredPictureIntoWorkingCopy() throws Exception {
        InstaSquereActivity editor = Flow.openEditor(Flow.photo("square.jpg", 60, 60, Color.RED));
        Flow.longPressOption(editor, 0);
        Intent started = Flow.nextIntent();
        FilterActivity filter = Flow.open(FilterActivity.class, started);
        ((GridView) filter.findViewById(R.id.grid_effects)).performItemClick(null, 1, 1);
        shadowOf(filter).clickMenuItem(R.id.save);
        // The editor receives the effect screen's result as Android would deliver it, and the
        // picture lands in its working copy.
        Flow.returnResult(editor, started, filter);

        int pixel = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(),
                ".Instasquaretemp/IMG1.jpeg").getPath()).getPixel(0, 0);
        assertEquals(76, Color.red(pixel), 4);
        assertEquals(Color.red(pixel), Color.blue(pixel), 4);
    }

    @Test
    public void networkChecksAnswerFromDeviceNetworks() {
        // The activity is only created, not set up, since only its two network checks are called.
        InstaSquereActivity editor = Robolectric.buildActivity(InstaSquereActivity.class).get();
        ConnectivityManager cm = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                network(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.DISCONNECTED));
        // Mobile is registered as disconnected and Wi-Fi as the active, connected network, so both
        // checks pass.
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.CONNECTED));
        assertTrue(editor.HaveNetworkConnection());
        assertTrue(editor.isOnline());

        // only Wi-Fi and mobile count as a connection; the active network counts while connecting
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                network(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", NetworkInfo.State.CONNECTING));
        assertFalse(editor.HaveNetworkConnection());
        assertTrue(editor.isOnline());

        // With no active network isOnline reports false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(editor.isOnline());
    }

    private static NetworkInfo network(int type, String name, NetworkInfo.State state) {
        // newInstance takes no type name, so the field is set by reflection to make getTypeName
        // return the given name.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, state);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }
}
