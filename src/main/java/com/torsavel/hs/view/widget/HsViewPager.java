/*
 * A ViewPager whose init, called from both constructors, turns off the overscroll effect.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HsViewPager extends ViewPager {

    public HsViewPager(Context context) {
        super(context);
        init(context);
    }

    public HsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
