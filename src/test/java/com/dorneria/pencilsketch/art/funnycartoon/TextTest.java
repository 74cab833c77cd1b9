/*
 * Robolectric tests of the text screen. The editor's text tab starts TextFormatActivity, where a
 * dialog edits the text, a colour picker sets its colour and a list sets its font. Saving returns
 * the result to the editor as one sticker. Intent extras can preset colour, font and text when the
 * screen is created.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /**
     * Opens the text dialog by tapping the text view, types the text and presses the given button.
     * It then idles the main looper so the button's handling has run before the caller asserts.
     */
    private static void editText(TextFormatActivity screen, String text, int button) {
        screen.txt_format.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.add_txt)).setText(text);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textTabEditsColoursFontsAndSavesSticker() throws Exception {
        InstaSquereActivity editor = Flow.openEditor(Flow.photo("square.jpg", 60, 60, Color.RED));
        editor.cardViewForUnSelect4.performClick();
        Flow.idle(editor);
        Intent started = Flow.nextIntent();
        TextFormatActivity screen = Flow.open(TextFormatActivity.class, started);

        editText(screen, "Hello", Dialog.BUTTON_POSITIVE);
        assertEquals("Hello", screen.txt_format.getText().toString());
        // The negative button discards the typed text, so "Hello" stays.
        editText(screen, "Bye", Dialog.BUTTON_NEGATIVE);
        assertEquals("Hello", screen.txt_format.getText().toString());

        screen.lout_txt_color.performClick();
        // Red 0, green 0, blue 255 gives Color.BLUE.
        Flow.pickColour(screen, 0, 0, 255);
        assertEquals(Color.BLUE, screen.txt_format.getCurrentTextColor());

        Typeface before = screen.txt_format.getTypeface();
        screen.lout_txt_font.performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_style)).performItemClick(null, 3, 3);
        assertEquals("font_abc_4.otf", screen.FontName);
        assertNotSame(before, screen.txt_format.getTypeface());

        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Returning the saved result adds exactly one sticker to the editor, and that sticker has
        // a non-empty content rectangle.
        Flow.returnResult(editor, started, screen);
        assertEquals(1, editor.StickerLayout.getChildCount());
        assertTrue(editor.mStickers.get(0).getContentRect().width() > 0);
    }

    @Test
    public void presetsSetColourFontAndText() {
        // The Color, Font and Text extras are applied during setup, before any user action.
        Intent intent = new Intent().putExtra("Color", Color.GREEN).putExtra("Font", "font_abc_10.TTF").putExtra("Text", "Hi");
        TextFormatActivity screen = Robolectric.buildActivity(TextFormatActivity.class, intent).setup().get();
        assertEquals(Color.GREEN, screen.txt_format.getCurrentTextColor());
        assertEquals("font_abc_10.TTF", screen.FontName);
        assertEquals("Hi", screen.txt_format.getText().toString());
    }
}
