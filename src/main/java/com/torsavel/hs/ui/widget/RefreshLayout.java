/*
 * Links a SwipeRefreshLayout's pull-down gesture to OnLoadListener.onRefresh and a scroll to the
 * list's end to onLoadMore. getListView finds or creates the list on first use and, in the same
 * step, creates the footer and installs this class as the list's scroll listener, so every method
 * that touches the footer calls it first. A caller's scroll listener is kept in a field and
 * forwarded, since the list's own slot is taken. mLoading lets load-more fire only once until
 * setPullMore clears it, and load-more is held back while a refresh is running. setCanTouch can
 * block all touches to the layout and its list.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavel.hs.ui.widget.swipe.SwipeMenuListView;

/**
 * Pull-to-refresh around a ListView (the layout's ListView child, or else a SwipeMenuListView made
 * here, which lists like a plain one until it gets a menu creator), with a load-more footer: when
 * pullMore is on and the last row comes into view, the footer shows and
 * OnLoadListener.onLoadMore() is called once, until setPullMore is called again.
 */
public class RefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private ListView mListView;
    private TextView mFooterView;
    private OnLoadListener mOnLoadListener;
    private AbsListView.OnScrollListener mOnScrollListener;
    private boolean mPullMore;
    private boolean mLoading;
    private boolean mCanTouch = true;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is its own refresh listener; callers hear about refreshes only through
        // OnLoadListener.
        setOnRefreshListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the XML children exist, so the lookup can find a declared ListView
        // instead of creating one.
        getListView();
    }

    public ListView getListView() {
        if (mListView == null) {
            // The first ListView child wins; any later one is left alone.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    break;
                }
            }
            if (mListView == null) {
                mListView = new SwipeMenuListView(getContext());
                // Only reached when no ListView child exists; the new list fills the layout.
                addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            mFooterView = new TextView(getContext());
            mFooterView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            mFooterView.setPadding(0, padding, 0, padding);
            mFooterView.setText("加载中...");
            mFooterView.setVisibility(View.GONE);
            // The footer is added once, in the same first-use block as the list lookup; false
            // makes it unselectable, so it never receives clicks.
            mListView.addFooterView(mFooterView, null, false);
            // This takes the list's single scroll-listener slot, which is why a caller's listener
            // goes through setOnScrollListener below and is forwarded from onScroll.
            mListView.setOnScrollListener(this);
        }
        return mListView;
    }

    public void setAdapter(ListAdapter adapter) {
        // Load-more stays off unless the two-argument form is used.
        setAdapter(adapter, false);
    }

    /** pullMore: whether load-more is on from the start. */
    public void setAdapter(ListAdapter adapter, boolean pullMore) {
        getListView().setAdapter(adapter);
        // Setting an adapter also clears any running load and hides the footer.
        setPullMore(pullMore);
    }

    public void addHeaderView(View view) {
        getListView().addHeaderView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getListView().setOnItemClickListener(listener);
    }

    /**
     * Only stored; onScroll and onScrollStateChanged call it ahead of this class's own load-more
     * check.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /** Turns load-more on or off; either way a running load-more has ended. */
    public void setPullMore(boolean pullMore) {
        mPullMore = pullMore;
        mLoading = false;
        // Makes sure the footer exists before it is hidden; without this, a call before inflation
        // would reach a null footer.
        getListView();
        // Hidden whether load-more turns on or off, so finishing a load removes the loading row.
        mFooterView.setVisibility(View.GONE);
    }

    public boolean isMore() {
        return mPullMore;
    }

    public void setPullRefresh(boolean refreshing) {
        setRefreshing(refreshing);
    }

    public boolean isPullRefresh() {
        return isRefreshing();
    }

    public void setHeaderModeColor(int color) {
        setProgressBackgroundColorSchemeColor(color);
    }

    public void setFooterModeColor(int color) {
        getListView();
        // The getListView call above guarantees the footer exists before its colour is set.
        mFooterView.setTextColor(color);
    }

    public void setFooterBgResource(int resId) {
        getListView();
        mFooterView.setBackgroundResource(resId);
    }

    /** While false, touches are swallowed (e.g. while a row animates out). */
    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While touches are off, the short-circuit returns true without calling super, so neither
        // the list nor the refresh gesture sees the event.
        return !mCanTouch || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRefresh() {
        if (mOnLoadListener != null) {
            mOnLoadListener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // A GONE footer is still counted by the list, so the count check needs more than headers
        // and footers. For example, with one header, the footer and 10 rows, totalItemCount is 12;
        // first visible 4 plus 8 visible gives 12 >= 12 and load-more fires. A list holding only
        // the header and footer never fires.
        if (mPullMore && !mLoading && !isRefreshing() && mOnLoadListener != null
                && totalItemCount > mListView.getHeaderViewsCount() + mListView.getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before calling the listener so that scroll events during the load do not fire it
            // again; only setPullMore clears it.
            mLoading = true;
            mFooterView.setVisibility(View.VISIBLE);
            mOnLoadListener.onLoadMore();
        }
    }
}
