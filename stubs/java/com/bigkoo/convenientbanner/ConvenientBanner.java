// Stand-in for ConvenientBanner: a ViewPager banner with page dots and timed turning (method names
// as the app calls them).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends LinearLayout {
    /** PageIndicatorAlign */
    public enum b_2 { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<ImageView> dotViews = new ArrayList<>();
    private com.bigkoo.convenientbanner.a.CBViewHolderCreator creator;
    private List<?> items = new ArrayList<>();
    private int[] dotImages;
    private com.bigkoo.convenientbanner.listener.OnItemClickListener clickListener;
    private long interval;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && items.size() > 1) {
                // Turning wraps by jumping from the last page back to the first with the modulo,
                // but this plain pager stops at both ends when swiped, unlike the library's
                // looping pager, which also carries on past either end by hand.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
                postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        pager = new ViewPager(context);
        dots = new LinearLayout(context);
        frame.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(dots, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(frame, new LayoutParams(-1, -1));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<Object> holder = (Holder<Object>) creator.createHolder();
                View page = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, items.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /** setPointViewVisible */
    public ConvenientBanner a(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** setPages */
    public ConvenientBanner a(com.bigkoo.convenientbanner.a.CBViewHolderCreator holderCreator, List<?> data) {
        creator = holderCreator;
        items = data;
        a();
        return this;
    }

    /** setPageIndicator: {unselected, selected} drawables */
    public ConvenientBanner a(int[] images) {
        dotImages = images;
        a();
        return this;
    }

    /** setPageIndicatorAlign */
    public ConvenientBanner a(b_2 align) {
        int gravity = align == b_2.ALIGN_PARENT_LEFT ? Gravity.LEFT : align == b_2.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((FrameLayout.LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        dots.requestLayout();
        return this;
    }

    /** setOnItemClickListener */
    public ConvenientBanner a(com.bigkoo.convenientbanner.listener.OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    /** notifyDataSetChanged */
    public void a() {
        pager.getAdapter().notifyDataSetChanged();
        dots.removeAllViews();
        dotViews.clear();
        for (int i = 0; dotImages != null && i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            dots.addView(dot);
            dotViews.add(dot);
        }
        showDot(pager.getCurrentItem());
    }

    private void showDot(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setImageResource(dotImages[i == position ? 1 : 0]);
        }
    }

    /** startTurning */
    public ConvenientBanner a(long turningTime) {
        c();
        interval = turningTime;
        turning = true;
        // Only c() ends turning here, while the library also pauses it while a finger is down on
        // the banner and starts it again on release.
        postDelayed(turn, interval);
        return this;
    }

    /** stopTurning */
    public void c() {
        turning = false;
        removeCallbacks(turn);
    }
}
