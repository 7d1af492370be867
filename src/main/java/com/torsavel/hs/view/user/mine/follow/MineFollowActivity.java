/*
 * Screen that lists the users the current user follows. A FollowAdapter gets this activity as its
 * paging, click and follow listener, and onCreate ends with a refresh. Page requests go to the
 * FollowPresenter, and a Boolean loading flag keeps paging callbacks from starting overlapping
 * requests. showData, showLoadEnd and showExceptionPage each clear the flag again.
 */
package com.torsavel.hs.view.user.mine.follow;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;

import java.util.List;

/**
 * 我的关注页面
 */
public class MineFollowActivity extends HsActivity
        implements View.OnClickListener
        ,FollowContract.FollowToggleListener
        , FollowContract.FollowPagingListener
        ,FollowContract.FollowView {
    /**
     * Boxed Boolean; !loading unboxes it, so it must never be set to null.
     */
    private Boolean loading = false;
    private FollowAdapter adapter = new FollowAdapter();

    private Boolean isLastPage(){
        return adapter.isLastPage();
    }

    @Override
    public void showData(boolean isRefresh, List<MineFollowItem> items) {
        loading = false;
        adapter.showData(isRefresh,items);
        removeExceptionView();
    }

    /**
     * Clears the list first. At the last page the error shows inside the list; otherwise load more
     * is hidden and disabled and the base exception page is shown.
     */
    @Override
    public void showExceptionPage(int exceptionCode) {
        loading = false;
        adapter.clearData();
        adapter.setLoading(loading);
        if(isLastPage()){
            adapter.showLoadError();
        }else{
            adapter.hideLoadMore();
            adapter.setLoadMoreEnabled(false);
            super.showExceptionPage(exceptionCode);
        }
    }
    /**
     * Swaps the arguments to match FollowPresenter.updateFollow(isFollow, uid).
     */
    @Override
    public void onFollowChanged(String uid, boolean isFollow) {
        ((FollowPresenter) presenter).updateFollow(isFollow,uid);
    }

    /**
     * Restarts from page 1 without checking or setting loading.
     */
    @Override
    public void onAction() {
        ((FollowPresenter) presenter).refresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createFollowPresenter();
    }

    protected FollowPresenter createFollowPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_follow;
    }



    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    @Override
    public void showLoadEnd() {
        loading = false;
        adapter.showLoadEnd();
    }

    /**
     * Ignored while a request is in flight, so only one load runs at a time.
     */
    @Override
    public void onLoadMore() {
        if(!loading){
            loading =true;
            ((FollowPresenter) presenter).loadMore();
        }

    }

    @Override
    public void onRefresh() {
        if(!loading){
            loading = true;
            ((FollowPresenter) presenter).refresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rv_back_layout:
                finish();
                break;
        }
    }

    /**
     * No back-button listener is registered here. Adapter setup comes before onRefresh, so the
     * first page lands in an adapter that is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setBinding(binding);
        adapter.setPagingListener(this);
        adapter.setItemClickListener(this);
        adapter.setFollowListener(this);
        adapter.initData();
        adapter.initView();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.release();
    }
}
