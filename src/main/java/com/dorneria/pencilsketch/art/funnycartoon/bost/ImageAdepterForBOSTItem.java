package com.dorneria.pencilsketch.art.funnycartoon.bost;

import android.content.Context;

import java.util.ArrayList;

/**
 * Grid adapter of the editor's items: the same cells as the categories.
 */
public class ImageAdepterForBOSTItem extends ImageAdepterForBOSTCatagory {

    public ImageAdepterForBOSTItem(Context context, ArrayList<ArrayListForCheckBOSTItem> list) {
        super(context, list);
    }
}
