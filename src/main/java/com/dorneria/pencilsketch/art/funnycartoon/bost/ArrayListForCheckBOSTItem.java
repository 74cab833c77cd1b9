package com.dorneria.pencilsketch.art.funnycartoon.bost;

/**
 * One cell of the editor's item grid: a category cell that also holds the full-size drawable
 * that a tap applies. Its ID names the item set it came from.
 */
public class ArrayListForCheckBOSTItem extends ArrayListForCheckBOSTCatagory {
    private int DrawableOrignal;

    public int getDrawableOrignal() {
        return DrawableOrignal;
    }

    public void setDrawableOrignal(int drawableOrignal) {
        DrawableOrignal = drawableOrignal;
    }
}
