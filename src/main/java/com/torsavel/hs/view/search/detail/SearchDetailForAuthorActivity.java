/*
 * Screen that lists authors matching a keyword taken from the intent. onCreate configures the
 * state view with the binding, keyword and listeners, then starts the first load through refresh.
 * refresh and loadMore reach the presenter only when no request is pending. The loading flag is
 * cleared by showAuthors, showNoMore and showExceptionPage. A failure shows a load-more error when
 * items are already listed, otherwise a full exception page.
 */
package com.torsavel.hs.view.search.detail;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;

import java.util.List;

public class SearchDetailForAuthorActivity
        extends HsActivity
        implements View.OnClickListener,
                    SearchDetailContract.LoadListener,
                    SearchDetailContract.SearchDetailView{


    @Override
    protected BasePresenter createPresenter() {
        return createAuthorPresenter();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail_author;
    }

    private SearchDetailStateView stateView = new SearchDetailStateView();
    private String keyword = "";

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    protected SearchDetailForAuthorPresenter createAuthorPresenter() {
        return new SearchDetailForAuthorPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra("SERARCH_KEYWORD");
        stateView.setBinding(binding);
        stateView.setKeyword(keyword);
        stateView.setLoadListener((SearchDetailContract.LoadListener)this);
        stateView.setOnClickListener((View.OnClickListener)this);
        stateView.initViews();
        refresh();
    }

    @Override
    public void refresh() {
        // This guard stops a second request while one is pending; for example, a refresh fired
        // during a load-more is ignored until a response clears the flag.
        if (!loading){
            loading = true;
            ((SearchDetailForAuthorPresenter)presenter).refreshData(keyword);
        }
    }

    @Override
    public void loadMore() {
        if (!loading){
            loading = true;
            ((SearchDetailForAuthorPresenter)presenter).loadMoreData(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_back_layout:
                finish();
            break;
        }
    }

    /**
     * Set by refresh and loadMore, and cleared by each view callback that ends a request.
     */
    boolean loading = false;

    @Override
    public void showNoMore() {
        loading = false;
        stateView.showNoMore();
    }

    @Override
    public void showAuthors(boolean clean , List<SearchDetailForAuthorModel> items) {
        loading = false;
        // Once data arrives, any exception page left from an earlier failure is removed.
        removeExceptionView();
        stateView.setItems(clean,items);
    }

    @Override
    public void showExceptionPage(int code) {
        loading = false;
        stateView.setRefreshing(false);
        // With items on screen, a failed page keeps the list and marks load-more as failed. With
        // no items, the list is cleared, load-more is disabled and the full exception page is
        // shown.
        if (stateView.hasData()){
            stateView.showLoadMoreFailed();
        }else {
            stateView.setLoadMoreEnabled(false);
            stateView.clearItems();
            super.showExceptionPage(code);
        }
    }

    /**
     * Reloads the first page directly, without checking or setting the loading flag.
     */
    @Override
    public void onAction() {
        ((SearchDetailForAuthorPresenter)presenter).refreshData(keyword);
    }
}
