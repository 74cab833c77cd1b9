/*
 * Lets the user set a label's text, color and font, then returns the rendered label as PNG bytes.
 * The starting values come from the "Color", "Font" and "Text" extras. Tapping the label opens a
 * text dialog, the color row opens a picker whose onColorSelected callback applies the color, and
 * the font row opens a list of preview images whose row index selects an asset font. The save menu
 * item renders the label into a bitmap and finishes with it under the "Bitmap" extra. color and
 * FontName track the current choices, but only the bitmap is put into the result.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

public class TextFormatActivity extends AppCompatActivity implements
		ColorPickerDialogFragment.ColorPickerDialogListener {
	/**
	 * Instance constants
	 */
	private static final int DIALOG_ID = 0;
	/**
	 * Instance variables
	 */
	String FontName = null;
	/**
	 * Current text color. It stays 0 until a "Color" extra or the picker sets it.
	 */
	int color = 0;
	TextView txt_format;
	LinearLayout layout;
	LinearLayout lout_txt_color, lout_txt_font;
	ImageView BackgroundBlurLayer;
	Toolbar toolbar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_text);

		//toolbar
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Add text");

		//Initilize all variable

		initilizeVariables();

		//Set Background image
		BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
		BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

		// The default of 0 is never used, because hasExtra is checked first.
		if (getIntent().hasExtra("Color")) {
			txt_format.setTextColor(getIntent().getIntExtra("Color", 0));
			color = getIntent().getIntExtra("Color", 0);
		}
		// The extra must name a file in the app's assets, the same way as the entries in
		// FontNameList.
		if (getIntent().hasExtra("Font")) {
			txt_format
					.setTypeface(
							Typeface.createFromAsset(
									getApplicationContext().getAssets(),
									getIntent().getStringExtra("Font")),
							Typeface.NORMAL);
			FontName = getIntent().getStringExtra("Font");
		}
		if (getIntent().hasExtra("Text")) {

			txt_format.setText(getIntent().getStringExtra("Text"));
		}
		//Add text onclick
		txt_format.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				LayoutInflater li = LayoutInflater.from(TextFormatActivity.this);
				View promptsView = li.inflate(R.layout.dialog_add_text, null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						TextFormatActivity.this);

				alertDialogBuilder.setView(promptsView);
				alertDialogBuilder.setTitle("Add text");
				final EditText editText = (EditText) promptsView
						.findViewById(R.id.add_txt);
				// Pre-fills the dialog with the current label so the user edits it rather than
				// retyping it.
				editText.setText(txt_format.getText().toString());
				// setCancelable(false) means only OK or Cancel closes the dialog, and only OK
				// changes the label.
				alertDialogBuilder
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {

										txt_format.setText(editText.getText().toString());

									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}
		});

		//text color onclick
		lout_txt_color.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "color", Toast.LENGTH_LONG).show();
				final ColorPickerDialogFragment cdp = ColorPickerDialogFragment
						.newInstance(DIALOG_ID, null, null, Color.BLACK, true);
				// color picker dialog theme
				cdp.setStyle(DialogFragment.STYLE_NORMAL,
						R.style.ColorPickerDialogTheme);
				// Uses the platform fragment manager because ColorPickerDialogFragment is shown as
				// an android.app DialogFragment.
				cdp.show(getFragmentManager(), "d");

			}
		});
		lout_txt_font.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(TextFormatActivity.this);
				dialog.setContentView(R.layout.dialog_txt_font);
				ListView list_View = (ListView) dialog
						.findViewById(R.id.list_style);
				// Row position indexes both this array and the thumbnail array, so the two must
				// keep the same length (20) and order. For example, row 8 shows font_abc_thumb_01
				// and loads "font_abc_01.ttf".
				final String[] FontNameList = { "font_abc_1.ttf",
						"font_abc_2.ttf", "font_abc_3.otf", "font_abc_4.otf",
						"font_abc_5.ttf", "font_abc_6.ttf", "font_abc_7.ttf",
						"font_abc_8.ttf", "font_abc_01.ttf", "font_abc_02.ttf",
						"font_abc_03.ttf", "font_abc_04.otf", "font_abc_05.ttf",
						"font_abc_06.ttf", "font_abc_07.ttf", "font_abc_08.ttf",
						"font_abc_09.ttf", "font_abc_10.TTF", "font_abc_12.otf",
						"font_abc_13.ttf"};
				// preview images, in the same order as the font names
				TextFormatFontListAdapter adapter = new TextFormatFontListAdapter(
						TextFormatActivity.this, new Integer[] {
								R.drawable.font_abc_thumb_1, R.drawable.font_abc_thumb_2,
								R.drawable.font_abc_thumb_3, R.drawable.font_abc_thumb_4,
								R.drawable.font_abc_thumb_5, R.drawable.font_abc_thumb_6,
								R.drawable.font_abc_thumb_7, R.drawable.font_abc_thumb_8,
								R.drawable.font_abc_thumb_01, R.drawable.font_abc_thumb_02,
								R.drawable.font_abc_thumb_03, R.drawable.font_abc_thumb_04,
								R.drawable.font_abc_thumb_05, R.drawable.font_abc_thumb_06,
								R.drawable.font_abc_thumb_07, R.drawable.font_abc_thumb_08,
								R.drawable.font_abc_thumb_09, R.drawable.font_abc_thumb_10,
								R.drawable.font_abc_thumb_12, R.drawable.font_abc_thumb_13});
				list_View.setAdapter(adapter);
				list_View
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
													View view, int position, long id) {

								// Stores the name and applies the font, then closes the dialog so
								// a single tap completes the choice.
								FontName = FontNameList[position];
								txt_format
										.setTypeface(
												Typeface.createFromAsset(
														getApplicationContext()
																.getAssets(),
														FontNameList[position]),
												Typeface.NORMAL);
								dialog.cancel();

							}
						});

				dialog.show();
			}
		});
	}
	//Initilize Variables
	private void initilizeVariables() {
		txt_format = (TextView) findViewById(R.id.txt_format);
		lout_txt_color = (LinearLayout) findViewById(R.id.lout_txt_color);
		lout_txt_font = (LinearLayout) findViewById(R.id.lout_txt_font);
		BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
		layout = (LinearLayout) findViewById(R.id.BannerAd);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.text_format, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_save) {

			Intent intent = new Intent();
			// Renders the label as currently drawn, with its text, color and font, into the
			// drawing cache bitmap.
			txt_format.setDrawingCacheEnabled(true);
			txt_format.buildDrawingCache();
			Bitmap bitmap = txt_format.getDrawingCache();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			intent.putExtra("Bitmap", stream.toByteArray());
			// The caller reads the image bytes from the "Bitmap" extra of this result.
			this.setResult(RESULT_OK, intent);
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onColorSelected(int dialogId, int color) {
		txt_format.setTextColor(color);
		this.color=color;
	}

	@Override
	public void onDialogDismissed(int dialogId) {

	}

}
