/*
 * Backs the editor's category and item grids with one list of catalogue cells. getView inflates a
 * bost_item layout for the position, has Picasso load the cell's thumb drawable into img_bost and
 * writes the cell's ID into IDText. getItem returns the cell object itself and getItemId its
 * position.
 */
package com.dorneria.pencilsketch.art.funnycartoon.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorneria.pencilsketch.art.funnycartoon.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid adapter of the editor's categories: a cell shows the thumb and holds the ID in IDText.
 */
public class ImageAdepterForBOSTCatagory extends BaseAdapter {
    private final Context context;
    /**
     * The wildcard lets the item adapter pass a list of ArrayListForCheckBOSTItem, whose cells are
     * category cells too.
     */
    private final ArrayList<? extends ArrayListForCheckBOSTCatagory> list;

    public ImageAdepterForBOSTCatagory(Context context, ArrayList<? extends ArrayListForCheckBOSTCatagory> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false because the grid adds the returned cell itself.
        View cell = LayoutInflater.from(context).inflate(R.layout.bost_item, parent, false);
        Picasso.with(context).load(list.get(position).getDrawableThumb())
                .into((ImageView) cell.findViewById(R.id.img_bost));
        ((TextView) cell.findViewById(R.id.IDText)).setText(list.get(position).getID());
        return cell;
    }
}
