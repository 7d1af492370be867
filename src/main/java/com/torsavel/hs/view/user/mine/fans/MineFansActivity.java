/*
 * Screen that lists the user's fans. It creates a FansAdapter, registers itself as the adapter's
 * click, paging and follow listener, and then starts a refresh. Page requests go to the
 * FansPresenter, and the loading flag keeps more than one from starting through the paging
 * callbacks. showData, showLoadEnd and showExceptionPage each clear that flag again.
 */
package com.torsavel.hs.view.user.mine.fans;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.MineFansActivityBinding;

import java.util.List;

public class MineFansActivity extends HsActivity
        implements  View.OnClickListener
        , FansContract.FansFollowListener
        ,FansContract.FansPagingListener
        , FansContract.FansView {

    private FansAdapter adapter = new FansAdapter();
    /**
     * True from a paging request until the presenter reports data, a load end or an error.
     */
    private boolean loading = false;

    @Override
    public void showData(boolean isRefresh,List<MineFansItem> items) {
        loading =false;
        adapter.showData(isRefresh,items);
        removeExceptionView();
    }

    /**
     * Clears the list first. If the adapter reports it is on its last page, the error is shown
     * inside the list; otherwise load more is hidden and disabled and the base exception page is
     * shown.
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


    private boolean isLastPage(){
        return adapter.isLastPage();
    }

    /**
     * Forwards the toggle to the presenter in the order (uid, isFollow).
     */
    @Override
    public void onFollowChanged(String uid, boolean isFollow) {
        ((FansPresenter) presenter).updateFollow(uid,isFollow);
    }

    /**
     * Restarts from page 1 on the presenter directly, without checking or setting loading.
     */
    @Override
    public void onAction() {
        ((FansPresenter) presenter).refresh();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fans;
    }


    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }



    @Override
    protected BasePresenter createPresenter() {
        return createFansPresenter();
    }

    protected FansPresenter createFansPresenter() {
        return new FansPresenter(this);
    }

    @Override
    public void showLoadEnd() {
        loading = false;
        adapter.showLoadEnd();
    }

    /**
     * Ignored while a request is in flight, so repeated scroll triggers start only one load.
     */
    @Override
    public void onLoadMore() {
        if(!loading){
            loading =true;
            ((FansPresenter) presenter).loadMore();
        }

    }

    @Override
    public void onRefresh() {
        if(!loading){
            loading = true;
            ((FansPresenter) presenter).refresh();

        }
    }

    /**
     * Only a view with id rv_back_layout finishes the screen; clicks on any other id are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rv_back_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MineFansActivityBinding)binding).backButton.setOnClickListener(this);
        // The adapter gets its binding and listeners before initData and initView, and onRefresh
        // runs last, so the first page loads into an adapter that is already set up.
        adapter.setBinding(binding);
        adapter.setItemClickListener(this);
        adapter.setPagingListener(this);
        adapter.setFollowListener(this);
        adapter.initData();
        adapter.initView();
        onRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter after the base teardown.
        adapter.release();
    }
}
