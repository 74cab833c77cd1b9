/*
 * Robolectric tests that follow a photo from the editor through saving, sharing and filtering,
 * checking files, intents, toasts and dialogs at each step. The editor's save writes a JPEG into
 * the InstasquareEditor folder of external storage, broadcasts a media scan and starts the
 * single-page share screen. The pager share screen lists that folder and sends the page on screen
 * either to a chooser or to FilterActivity, whose result is written back over the page file. Flow
 * opens each screen with the intent the previous one started and hands results back, so the order
 * of calls in each test follows the app's own screen order.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorneria.pencilsketch.art.funnycartoon.edit.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The folder the app saves into. Tests list it to count saved files, and delete it to make a
     * save fail.
     */
    private static File saved() {
        return new File(Environment.getExternalStorageDirectory(), "InstasquareEditor");
    }

    /**
     * Clicks a share button and checks that what was started is a chooser. It returns the wrapped
     * EXTRA_INTENT, so callers can check that intent's package and stream.
     */
    private static Intent sharedTo(View button) {
        button.performClick();
        Intent chooser = Flow.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Idling after opening lets queued main-thread work run, such as filling the pager, before
     * anything is asserted.
     */
    private static ShareActivity openShare(Class<? extends ShareActivity> screen, Intent intent) throws InterruptedException {
        ShareActivity share = Flow.open(screen, intent);
        Flow.idle(share);
        return share;
    }

    @Test
    public void saveWritesDatedJpegAndOpensSingleShare() throws Exception {
        InstaSquereActivity editor = Flow.openEditor(Flow.photo("square.jpg", 60, 60, Color.RED));
        shadowOf(editor).clickMenuItem(R.id.save);

        File[] saved = saved().listFiles();
        assertEquals(1, saved.length);
        // The name is built from the date and time, for example four year digits, then month and
        // day, an underscore, then hour, minute and second joined by dashes, ending in .jpeg.
        assertTrue(saved[0].getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg"));
        // The saved image is as wide as the editor's rlout_full_img layout.
        assertEquals(editor.rlout_full_img.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // The first broadcast is the media scan for exactly the saved file, so the gallery can
        // index it.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image Saved in"));
        assertTrue(editor.isFinishing());

        // Saving finishes the editor and starts ShareActivitySingle. That screen shows one page,
        // and the static FilePath list holds the saved path at index 0.
        ShareActivity single = openShare(ShareActivitySingle.class, Flow.nextIntent());
        assertEquals(1, single.mCustomPagerAdapter.getCount());
        assertEquals(saved[0].getPath(), ShareActivity.FilePath.get(0));
        assertNotNull(((ImageView) single.mViewPager.getChildAt(0)).getDrawable());
    }

    @Test
    public void backWarnsThenExitsOrSavesAndShares() throws Exception {
        File photo = Flow.photo("square.jpg", 60, 60, Color.RED);
        InstaSquereActivity editor = Flow.openEditor(photo);
        editor.onBackPressed();
        // Cancel on the back dialog leaves without writing anything.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(0, saved().listFiles().length);

        editor = Flow.openEditor(photo);
        editor.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Confirm saves, and the same dialog object turns into a success alert. A second confirm
        // starts the single share screen with the path as ImagePath.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(1, saved().listFiles().length);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent share = Flow.nextIntent();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(saved().listFiles()[0].getPath(), share.getStringExtra("ImagePath"));
        assertTrue(editor.isFinishing());

        editor = Flow.openEditor(photo);
        // Removing the saved file and its folder makes the next save fail. The toast then reports
        // it, the dialog becomes a warning and the editor stays open.
        saved().listFiles()[0].delete();
        saved().delete();
        editor.onBackPressed();
        dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void pagerSharesAndEditsThePageOnScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_share).performClick();
        // With nothing saved, the share button starts nothing and only shows a toast.
        assertNull(Flow.nextIntent());
        assertEquals("No saved image yet", ShadowToast.getTextOfLatestToast());

        saved().mkdirs();
        // Two 20×20 red JPEGs give the pager two pages.
        for (String name : new String[]{"a.jpeg", "b.jpeg"}) {
            Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(new File(saved(), name)));
        }
        main.findViewById(R.id.btn_share).performClick();
        // The "current" extra set to 1 opens the second page, so FilePath.get(1) is the file on
        // screen.
        ShareActivity share = openShare(ShareActivity.class, Flow.nextIntent().putExtra("current", 1));
        assertEquals(1, share.mViewPager.getCurrentItem());
        String page = ShareActivity.FilePath.get(1);
        Uri file = Uri.fromFile(new File(page));

        // Each app button sends through a chooser to that app's package. "more" names no package
        // and carries the page as EXTRA_STREAM.
        assertEquals("com.facebook.katana", sharedTo(share.facebook).getPackage());
        assertEquals("com.instagram.android", sharedTo(share.instagram).getPackage());
        assertEquals("com.whatsapp", sharedTo(share.whatsapp).getPackage());
        Intent more = sharedTo(share.more);
        assertNull(more.getPackage());
        assertEquals(file, more.getParcelableExtra(Intent.EXTRA_STREAM));

        // Edit passes the page's file URI as ImageUri. Cell 3 gives cyan, as the filter test below
        // shows. Once the result is returned, the page file itself holds the filtered image.
        shadowOf(share).clickMenuItem(R.id.action_edit);
        Intent started = Flow.nextIntent();
        assertEquals(file.toString(), started.getStringExtra("ImageUri"));
        FilterActivity filter = Flow.open(FilterActivity.class, started);
        ((GridView) filter.findViewById(R.id.grid_effects)).performItemClick(null, 3, 3);
        shadowOf(filter).clickMenuItem(R.id.save);
        Flow.returnResult(share, started, filter);
        assertTrue(Flow.shows(Color.CYAN, BitmapFactory.decodeFile(page)));

        // The home item finishes the share screen.
        shadowOf(share).clickMenuItem(android.R.id.home);
        assertTrue(share.isFinishing());
    }

    @Test
    public void filterAppliesEffectOfTappedCellAndLeavingReturnsNothing() throws Exception {
        File photo = Flow.photo("square.jpg", 10, 10, Color.RED);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("image", photo.getPath())).setup().get();
        GridView grid = (GridView) filter.findViewById(R.id.grid_effects);
        ImageView shownImage = (ImageView) filter.findViewById(R.id.img_filter);
        assertEquals(4, grid.getAdapter().getCount());
        // Expected colour of the 10×10 red photo after tapping each cell, by cell index. Cell 0
        // leaves it red.
        int[] shown = {Color.RED, Color.rgb(76, 76, 76), Color.rgb(116, 96, 56), Color.CYAN};
        for (int p = 0; p < 4; p++) {
            grid.performItemClick(null, p, p);
            assertTrue("effect " + (p + 1), Flow.shows(shown[p], shownImage.getDrawable()));
        }
        // Leaving with back gives RESULT_CANCELED, so no filtered image is returned.
        filter.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }
}
