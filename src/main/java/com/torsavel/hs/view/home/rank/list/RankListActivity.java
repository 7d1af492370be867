/*
 * Activity showing one ranking's paged list, chosen by a params string and a title passed in the
 * launching intent. Refresh and load-more events reach onRefresh and onLoadMore, which ask
 * RankListPresenter for the first or next page. The presenter answers through showRankList,
 * onNoMoreData or showExceptionPage. The isLoading flag is set when a request starts and cleared
 * by each of those answers, so a second page request is not started while one is pending.
 */
package com.torsavel.hs.view.home.rank.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.RankListBinding;

import java.util.List;

public class RankListActivity extends HsActivity implements View.OnClickListener,
                                                RankListContract.RankListListener, RankListContract.RankListView {
    private boolean isLoading = false;
    private String rankParams = "";
    private String title = "";

    private RankListHelper helper = new RankListHelper();

    @Override
    public void showRankList(boolean refresh, List<RankListItem> items) {
        isLoading = false;
        helper.showRankList(refresh, items);
        removeExceptionView();
    }

    @Override
    public void showExceptionPage(int errorCode) {
        isLoading = false;
        helper.setRefreshing(false);

        // With rows already on screen, the list is kept and only a load error is shown. With none,
        // the empty state and the full exception page take its place.
        if (helper.hasData()) {
            helper.showLoadError();
            helper.finishLoading();
        } else {
            helper.setLoadingMore(false);
            helper.showEmpty();
            helper.finishLoading();
            super.showExceptionPage(errorCode);
        }
    }

    @Override
    public void onAction() {
        onRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRankListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_list;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.rl_exception_layout;
    }

    protected RankListPresenter createRankListPresenter() {
        return new RankListPresenter(this);
    }

    @Override
    public void onNoMoreData() {
        isLoading = false;
        helper.setNoMoreData();
    }

    @Override
    public void onLoadMore() {
        if (!isLoading) {
            isLoading = true;
            ((RankListPresenter) presenter).loadNextPage(rankParams);
        }
    }

    @Override
    public void onRefresh() {
        if (!isLoading) {
            isLoading = true;
            ((RankListPresenter) presenter).loadFirstPage(rankParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is missing, and that null is passed on to the
        // presenter's page requests unchanged.
        rankParams = getIntent().getStringExtra("RANK_PAGE_JUMP_PARAMS_RANKLIST");
        title = getIntent().getStringExtra("RANK_PAGE_JUMP_PARAMS_RANKLIST_TITLE");
        // The layout's own title is kept when the title extra is missing or empty.
        if (!TextUtils.isEmpty(title)) {
            ((RankListBinding)binding).titleText.setText(title);
        }
        // The helper gets the binding first, then its views, listeners and refresh setup, and only
        // after that is the first page requested.
        helper.setBinding((RankListBinding) binding);
        helper.initViews();
        helper.setListener(this);
        helper.setOnClickListener(this);

        helper.setupRefresh();

        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.release();
    }
}
