/*
 * A GridView that measures itself to the full height of its content, so it shows all rows at once
 * instead of scrolling them.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0x80000000 is the MeasureSpec.AT_MOST mode, and 536870911 is the largest size that fits
        // below the two mode bits, so the height limit never cuts the grid short.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, 0x80000000);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Stores the measured height in the layout params so that later layout passes use the full
        // height.
        params.height = this.getMeasuredHeight();
    }
}
