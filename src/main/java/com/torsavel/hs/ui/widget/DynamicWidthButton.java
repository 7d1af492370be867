/*
 * Lets the button measure itself as usual and then, when a positive ratio is set, replaces only
 * the width with the measured height times the ratio, despite the field's name.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose width is its height times the ratio (0 keeps the measured width).
 */
public class DynamicWidthButton extends Button {

    private double mHeightRatio;

    public DynamicWidthButton(Context context) {
        super(context);
    }

    public DynamicWidthButton(Context context, AttributeSet attrs) {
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
            int height = getMeasuredHeight();
            // Width comes from height here: a height of 40 at ratio 2.5 gives a width of 100; the
            // cast truncates any fraction.
            setMeasuredDimension((int) (height * mHeightRatio), height);
        }
    }
}
