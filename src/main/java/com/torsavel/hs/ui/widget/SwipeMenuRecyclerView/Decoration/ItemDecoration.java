/*
 * Reserves mHeight pixels under every row through the item offsets and paints a rectangle into
 * that gap in onDraw, spanning from the parent's left padding plus the inset to its right padding
 * edge.
 */
package com.torsavel.hs.ui.widget.SwipeMenuRecyclerView.Decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of the given height and colour below each row, inset leftPadding from the left.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final int mLeftPadding;
    private final Paint mPaint = new Paint();

    public ItemDecoration(int height, int color, int leftPadding) {
        mHeight = height;
        mLeftPadding = leftPadding;
        mPaint.setColor(color);
    }

    /**
     * Takes effect on the next draw; nothing here asks for a redraw.
     */
    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the gap below it.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle starts at the child's bottom edge, which is where the reserved gap
            // begins; onDraw paints beneath the children.
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft() + mLeftPadding, top, right, top + mHeight, mPaint);
        }
    }
}
