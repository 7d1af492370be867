/*
 * Turns a list Adapter into a PagerAdapter whose pages come from the adapter's getView, each
 * tagged with its position so that the page-change listener can find the shown view with
 * findViewWithTag. Changes to the list adapter are forwarded to the pager adapter, which reports
 * every page as POSITION_NONE so all pages are rebuilt. Auto flow is a Runnable that posts itself
 * again: startAutoFlow posts it, each run moves one page and posts again while enabled with more
 * than one page, and stopAutoFlow or detaching removes it. A positive ratio fixes the height from
 * the width in onMeasure.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Banner pager over a list Adapter: one adapter view a page, height = width times the ratio, and
 * with auto flow on it moves to the next page (back to the first after the last) every interval.
 */
public class ViewFlow extends ViewPager {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /**
     * Milliseconds between page moves until startAutoFlow(int) sets another interval.
     */
    private static final int DEFAULT_INTERVAL = 3000;

    private Adapter mAdapter;
    private double mHeightRatio;
    private int mInterval = DEFAULT_INTERVAL;
    private boolean mAutoFlow;
    private ViewSwitchListener mSwitchListener;

    private final Runnable mFlowTask = new Runnable() {
        @Override
        public void run() {
            if (mAutoFlow && mAdapter != null && mAdapter.getCount() > 1) {
                // The modulo wraps around: with 4 pages, page 3 goes to (3 + 1) % 4 = 0 with a
                // smooth scroll.
                setCurrentItem((getCurrentItem() + 1) % mAdapter.getCount(), true);
                // Posts again only after moving, so a run that finds auto flow off or one page or
                // fewer ends the chain, and startAutoFlow must be called to begin it again.
                postDelayed(this, mInterval);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mSwitchListener != null) {
                    // The Integer tag set in instantiateItem equals the boxed position, so this
                    // finds the page's view; if that page is not built, findViewWithTag returns
                    // null.
                    mSwitchListener.onSwitched(findViewWithTag(position), position);
                }
            }
        });
    }

    public void setAdapter(final Adapter adapter) {
        mAdapter = adapter;
        final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager destroy and rebuild every page on
                // notifyDataSetChanged, so updated items show up.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // No convertView is passed, so each page view is newly created.
                View view = adapter.getView(position, null, container);
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Forwards the list adapter's change notifications so the pager rebuilds its
                // pages.
                pagerAdapter.notifyDataSetChanged();
            }
        });
        setAdapter(pagerAdapter);
    }

    public void setHeightRatio(double ratio) {
        mHeightRatio = ratio;
        requestLayout();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mSwitchListener = listener;
    }

    public void startAutoFlow() {
        startAutoFlow(mInterval);
    }

    public void startAutoFlow(int interval) {
        mInterval = interval;
        mAutoFlow = true;
        // Any pending run is removed first, so calling start twice does not run two chains that
        // each move a page per interval.
        removeCallbacks(mFlowTask);
        postDelayed(mFlowTask, mInterval);
    }

    public void stopAutoFlow() {
        mAutoFlow = false;
        removeCallbacks(mFlowTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending run once the view is off screen; mAutoFlow stays true, so reattaching
        // does not resume until startAutoFlow is called.
        removeCallbacks(mFlowTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width comes from the spec size and the height is forced EXACTLY, so a width of
            // 1080 at ratio 0.4 gives a height of 432.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mHeightRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
