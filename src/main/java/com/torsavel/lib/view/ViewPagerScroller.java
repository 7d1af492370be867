package com.torsavel.lib.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * Pager scroller that switches pages at once instead of sliding.
 */
public class ViewPagerScroller extends Scroller {

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, 0);
    }
}
