package com.dorneria.pencilsketch.art.funnycartoon.bost;

/**
 * One cell of the editor's category grid: its thumb, its ID (the category's index as a string)
 * and whether it applies.
 */
public class ArrayListForCheckBOSTCatagory {
    private String ID;
    private boolean Type;
    private int DrawableThumb;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public boolean getType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public int getDrawableThumb() {
        return DrawableThumb;
    }

    public void setDrawableThumb(int drawableThumb) {
        DrawableThumb = drawableThumb;
    }
}
