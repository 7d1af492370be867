// Stand-in for CoverFlow's PagerContainer: a frame around a ViewPager whose side pages show and take touches.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout {
    private ViewPager pager;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    /** The ViewPager inside the container (one is added if the layout gives none). */
    public ViewPager getViewPager() {
        if (pager == null) {
            if (getChildCount() > 0 && getChildAt(0) instanceof ViewPager) {
                pager = (ViewPager) getChildAt(0);
            } else {
                pager = new ViewPager(getContext());
                addView(pager, new LayoutParams(-1, -1));
            }
        }
        return pager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewPager viewPager = getViewPager();
        event.offsetLocation(-viewPager.getLeft(), -viewPager.getTop());
        return viewPager.dispatchTouchEvent(event);
    }
}
