/*
 * Stand-in for the colour picker library's ColorPickerDialogFragment, which no registry serves: a
 * dialog with a slider for each channel (alpha when asked), starting from the given colour; OK
 * hands the chosen colour to the activity's ColorPickerDialogListener.
 */
package afzkl.development.colorpickerview.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialogFragment extends DialogFragment {

    public interface ColorPickerDialogListener {
        void onColorSelected(int dialogId, int color);

        void onDialogDismissed(int dialogId);
    }

    private final SeekBar[] channels = new SeekBar[4];

    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okButtonText,
                                                        int initialColor, boolean showAlphaSlider) {
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putString("title", title);
        args.putString("ok", okButtonText);
        args.putInt("color", initialColor);
        args.putBoolean("alpha", showAlphaSlider);
        ColorPickerDialogFragment f = new ColorPickerDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        int color = args.getInt("color");
        int[] values = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        // This stub builds plain sliders for alpha, red, green and blue, unlike the library, whose
        // dialog shows its colour picker panel; the alpha slider is still made and read when
        // hidden, so without the alpha flag OK keeps the initial colour's alpha.
        LinearLayout sliders = new LinearLayout(getActivity());
        sliders.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 4; i++) {
            channels[i] = new SeekBar(getActivity());
            channels[i].setMax(255);
            channels[i].setProgress(values[i]);
            if (i > 0 || args.getBoolean("alpha")) {
                sliders.addView(channels[i]);
            }
        }
        String ok = args.getString("ok");
        return new AlertDialog.Builder(getActivity(), getTheme())
                .setTitle(args.getString("title"))
                .setView(sliders)
                .setPositiveButton(ok == null ? "OK" : ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ColorPickerDialogListener) getActivity()).onColorSelected(args.getInt("id"),
                                Color.argb(channels[0].getProgress(), channels[1].getProgress(),
                                        channels[2].getProgress(), channels[3].getProgress()));
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof ColorPickerDialogListener) {
            ((ColorPickerDialogListener) getActivity()).onDialogDismissed(getArguments().getInt("id"));
        }
    }
}
