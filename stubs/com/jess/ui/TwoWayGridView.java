/*
 * Stand-in for the two-way grid library's TwoWayGridView, which no registry serves: one scrolling
 * row holding every view that the adapter gives; a tap on a cell is reported as an item click.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    private final LinearLayout mRow;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        mRow.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View cell = adapter.getView(i, null, mRow);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(cell, position, adapter.getItemId(position));
                }
            });
            mRow.addView(cell);
        }
    }
}
