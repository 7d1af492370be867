/*
 * Lets the ImageView measure itself as usual and then, when a positive ratio is set, overrides
 * only the height with the measured width times the ratio.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height is its width times the ratio (0 keeps the measured height).
 */
public class DynamicHeightImageView extends ImageView {

    private double mHeightRatio;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        // Skips the layout pass when the ratio is unchanged.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeightRatio > 0) {
            int width = getMeasuredWidth();
            // The cast truncates: a width of 300 at ratio 0.75 gives 225; at 301 it gives 225.75,
            // stored as 225. Zero or negative ratios keep the normal height.
            setMeasuredDimension(width, (int) (width * mHeightRatio));
        }
    }
}
