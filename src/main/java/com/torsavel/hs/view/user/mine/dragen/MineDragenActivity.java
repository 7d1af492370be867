/*
 * Screen that lists the user's items page by page. It acts as the page listener for
 * MineDragenListHelper and as the view for MineDragenPresenter. Requests start from refresh or
 * loadMore and are guarded by the refreshing flag. The presenter's results come back through
 * showList, showNoMore or showExceptionPage, which update the list helper. onCreate sets up the
 * binding and the list, then loads the first page.
 */
package com.torsavel.hs.view.user.mine.dragen;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.MyJlBinding;

import java.util.List;

public class MineDragenActivity extends HsActivity implements View.OnClickListener, MineDragenContract.MineDragenView, MineDragenContract.MineDragenListView {
    private MineDragenListHelper listHelper = new MineDragenListHelper();
    /**
     * Set when a page request starts; showList and showExceptionPage clear it. While it is set,
     * refresh and loadMore do nothing.
     */
    private Boolean refreshing = false;

    @Override
    public void showList(boolean first, List<MineDragenItem> posts) {
        refreshing = false;
        listHelper.showList(first, posts);
        removeExceptionView();
    }

    @Override
    public void showExceptionPage(int state) {
        // An empty list shows the helper's own load error. A list that already has content keeps
        // its rows, turns off pull-to-refresh, hides the footer and lets the base activity show
        // the exception page for the given state.
        boolean isEmpty = listHelper.isEmpty();
        refreshing = false;
        listHelper.stopRefresh();
        if (isEmpty) {
            listHelper.showLoadError();
        } else {
            listHelper.setRefreshEnabled(false);
            listHelper.hideFooter();
            super.showExceptionPage(state);
        }
    }

    @Override
    public void onAction() {
        ((MineDragenPresenter) presenter).loadFirstPage();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDragenPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_jl;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    /**
     * The presenter is built in this protected method, so a subclass can supply its own
     * MineDragenPresenter.
     */
    protected MineDragenPresenter createDragenPresenter() {
        return new MineDragenPresenter(this);
    }

    @Override
    public void loadMore() {
        if (!refreshing) {
            refreshing = true;
            ((MineDragenPresenter) presenter).loadNextPage();
        }
    }

    @Override
    public void refresh() {
        if (!refreshing) {
            refreshing = true;
            ((MineDragenPresenter) presenter).loadFirstPage();
        }
    }

    @Override
    public void showNoMore() {
        listHelper.showNoMoreFooter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_back_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listHelper.setBinding(binding);
        ((MyJlBinding) binding).backButton.setOnClickListener(this);
        listHelper.initView();
        listHelper.setPageListener((MineDragenContract.MineDragenView) this);
        listHelper.initRefresh();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listHelper.release();
    }
}
