/*
 * Adapter that shows drawable resource IDs as round 150x150 thumbnails loaded by Picasso. It drops
 * the first ID of the array it is given, so position p shows img_effects[p + 1].
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class SimpleAdapter extends BaseAdapter {
    List<Integer> datalist;
    Context context;
    private boolean isGrid;
    private LayoutInflater layoutInflater;

    public SimpleAdapter(Context applicationContext, boolean isGrid, Integer[] img_effects) {
        context = applicationContext;
        layoutInflater = LayoutInflater.from(applicationContext);
        this.isGrid = isGrid;
        // the first entry is skipped
        datalist=new ArrayList<Integer>(Arrays.asList(img_effects));
        // On a List<Integer>, remove(0) removes by index, not by value. For {a, b, c} this leaves
        // {b, c} with a count of 2. An empty array makes this call throw.
        datalist.remove(0);
    }

    public int getCount() {
        return datalist.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the resource ID.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position,  View convertView,ViewGroup parent) {
        // Inflates a fresh row on every call instead of reusing convertView.
        convertView = layoutInflater.inflate(
                R.layout.simple_grid_item, null);
        ImageView img = (ImageView) convertView
                .findViewById(R.id.img_theme);
        Picasso.with(context).load(datalist.get(position)).resize(150,150).transform(new CropCircleTransformation()).placeholder(R.drawable.round_placeholder).into(img);

        return convertView;
    }
}
