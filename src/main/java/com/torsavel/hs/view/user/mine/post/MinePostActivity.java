/*
 * Shows the user's own posts as a paged list. PostListPresenter drives the list widgets, and
 * MinePostPresenter does the network paging. Refresh and load-more events arrive through
 * ListEventListener and go to loadFirstPage or loadNextPage. Results come back through showPosts,
 * showEmpty or showExceptionPage, and each of these clears the loading flag so the next event can
 * start a request.
 */
package com.torsavel.hs.view.user.mine.post;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.MinePostBinding;
import com.torsavel.hs.view.home.recommend.RecommendItem;

import java.util.List;

/**
 * 我的发帖明细
 */

public class MinePostActivity extends HsActivity
        implements  View.OnClickListener, MinePostContract.ListEventListener,
                        MinePostContract.MinePostView{

    private PostListPresenter postList = new PostListPresenter();
    //onRefresh 与 onLoadMore 的同步锁
    private boolean loading = false;

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    private boolean isListEmpty(){
        return this.postList.hasItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_post;
    }

    protected MinePostPresenter createMinePostPresenter() {
        return new MinePostPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return this.createMinePostPresenter();
    }

    /**
     * While a request is pending, a load-more is dropped, not queued. The flag is reset only by
     * showPosts, showEmpty or showExceptionPage.
     */
    @Override
    public void onLoadMore() {
        if(!loading) {
            loading = true;
            ((MinePostPresenter) presenter).loadNextPage();
        }
    }

    @Override
    public void onRefresh() {
        if(!loading) {
            loading = true;
            ((MinePostPresenter) presenter).loadFirstPage();
        }
    }

    @Override
    public void showPosts(boolean refreshing, List<RecommendItem> posts) {
        this.loading = false;
        this.postList.setItems(refreshing, posts);
        removeExceptionView();
    }

    @Override
    public void showEmpty() {
        this.loading = false;
        this.postList.showNoMore();
    }

    /**
     * The branch follows isListEmpty(), which returns postList.hasItems(). When that is true, the
     * list refresh is started again. Otherwise the refresh is cancelled, refreshing is disabled
     * and the base class shows the error page for the code.
     */
    @Override
    public void showExceptionPage(int code) {
        this.loading = false;
        this.postList.showFooter();
        if (this.isListEmpty()) {
            this.postList.beginRefresh();
        } else {
            this.postList.cancelRefresh();
            this.postList.setRefreshEnabled(false);
            super.showExceptionPage(code);
        }
    }

    /**
     * A retry from the error page goes straight to the first page without consulting or setting
     * loading.
     */
    @Override
    public void onAction() {
        ((MinePostPresenter) presenter).loadFirstPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The list gets the binding and this activity as retry and load listener before the first
     * request. onRefresh then sets loading, so load-more events are ignored until the first page
     * is delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.postList.setBinding((MinePostBinding) this.binding);
        this.postList.setUp();
        this.postList.setRetryClickListener(this);
        this.postList.setLoadListener(this);
        this.postList.postRefresh();
        this.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.postList.refresh();
    }
}
