/*
 * List adapter that shows one preview image per drawable ID in FontRID, loaded by Picasso.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class TextFormatFontListAdapter extends ArrayAdapter<String> {
	private final Integer[] FontRID;

	private final Activity context;

	public TextFormatFontListAdapter(Activity context, Integer[] FontRID) {

		// No item list is passed to ArrayAdapter, so its own count would be zero. The getCount
		// override is what makes rows appear.
		super(context, R.layout.text_list_item);
		this.context = context;

		this.FontRID = FontRID;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.text_list_item, null, true);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.text_item);

		// The position must stay below FontRID.length, which getCount guarantees.
		Picasso.with(context).load(FontRID[position]).into(imageView);

		return rowView;
	}
	@Override
	public int getCount() {
		return FontRID.length;
	}
}
