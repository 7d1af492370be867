package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that calls OnLoadLister.onLoad() once when its last row comes into view, while
 * pullMore is on; loadFinish() or openLoadMore() ends that load.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadLister {
        void onLoad();
    }

    private final TextView mFooterView;
    private OnLoadLister mLoadLister;
    private boolean mPullMore = true;
    private boolean mLoading;

    public LoadListView(Context context) {
        this(context, null);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setText("加载中...");
        mFooterView.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);
        setOnScrollListener(this);
    }

    public void setLoadLister(OnLoadLister loadLister) {
        mLoadLister = loadLister;
    }

    public void setPullMore(boolean pullMore) {
        mPullMore = pullMore;
    }

    public void setFooterBgResource(int resId) {
        mFooterView.setBackgroundResource(resId);
    }

    /** The load is over; the footer hides. */
    public void loadFinish() {
        mLoading = false;
        mFooterView.setVisibility(View.GONE);
    }

    /** The load failed; the footer stays so that the next scroll to the end tries again. */
    public void openLoadMore() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mPullMore && !mLoading && mLoadLister != null && totalItemCount > getFooterViewsCount() + getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            mFooterView.setVisibility(View.VISIBLE);
            mLoadLister.onLoad();
        }
    }
}
