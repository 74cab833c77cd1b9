/*
 * Draws one bitmap through a matrix that maps bitmap pixels to view coordinates; positions and hit
 * tests all come from mapping the bitmap's bounds with it. setWaterMark must come before the first
 * layout, since onSizeChanged only places the sticker when a bitmap is set and the old width was
 * zero. While in edit mode, a press on the delete circle removes the view and tells the listener,
 * and a press inside the bounds starts a drag.
 */
package com.dorneria.pencilsketch.art.funnycartoon.new_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker over the editor's picture. It starts centred and focused; a focused sticker shows a
 * frame and a delete control at its top-left corner, and moves with a drag. The editor focuses
 * the sticker under a touch through getContentRect and setFocusable.
 */
public class StickerView extends View {
    /**
     * Serves as both the delete circle's radius and its label's text size.
     */
    private static final float DELETE_RADIUS = 24;
    private final Matrix mMatrix = new Matrix();
    private final Paint mFramePaint = new Paint();
    private final Paint mDeletePaint = new Paint();
    private final Paint mWordPaint = new Paint();
    private Bitmap mBitmap;
    private boolean mInEdit;
    private float mLastX, mLastY;
    private OnStickerDeleteListener mOnStickerDeleteListener;

    public interface OnStickerDeleteListener {
        void onDelete(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(3);
        mDeletePaint.setColor(Color.RED);
        mWordPaint.setColor(Color.WHITE);
        mWordPaint.setTextSize(DELETE_RADIUS);
        mWordPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWaterMark(Bitmap bitmap) {
        mBitmap = bitmap;
        setFocusable(true);
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        mOnStickerDeleteListener = listener;
    }

    /** The sticker's bounds in this view's coordinates. */
    public RectF getContentRect() {
        // Needs a bitmap; the rect starts at the bitmap's size and comes back scaled and shifted
        // by the matrix.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // mInEdit mirrors focusability, so unfocusing the sticker also hides its frame and delete
        // control and stops it taking touches.
        mInEdit = focusable;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap != null && oldw == 0) {
            // first layout: centre the sticker, shrunk to fit the view if it is larger
            float scale = Math.min(1f, Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight()));
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate((w - mBitmap.getWidth() * scale) / 2, (h - mBitmap.getHeight() * scale) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
        if (mInEdit) {
            RectF rect = getContentRect();
            canvas.drawRect(rect, mFramePaint);
            canvas.drawCircle(rect.left, rect.top, DELETE_RADIUS, mDeletePaint);
            canvas.drawText("X", rect.left, rect.top + DELETE_RADIUS / 3, mWordPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || !mInEdit) {
            return false;
        }
        RectF rect = getContentRect();
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The delete check runs before the bounds check because three quarters of the circle
            // lie outside the sticker's rect.
            if (Math.hypot(x - rect.left, y - rect.top) <= DELETE_RADIUS) {
                ((ViewGroup) getParent()).removeView(this);
                if (mOnStickerDeleteListener != null) {
                    mOnStickerDeleteListener.onDelete(this);
                }
                return true;
            }
            if (!rect.contains(x, y)) {
                // Refusing the down lets the touch reach other views, and this view then gets none
                // of that gesture's later events.
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The delta is in view coordinates and applied after the scale, so a 20-pixel drag
            // moves the sticker 20 pixels whatever its size.
            mMatrix.postTranslate(x - mLastX, y - mLastY);
            invalidate();
        }
        mLastX = x;
        mLastY = y;
        return true;
    }
}
