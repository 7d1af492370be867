/*
 * Runs the user's dragen list on PagedRecycler, with the screen's MineDragenView answering refresh
 * and next-page requests. Call setBinding first, then initView, then initRefresh. initView
 * attaches the list with no pull layout, which sets the inherited refreshLayout to null;
 * initRefresh then assigns it and installs its own pull handler. Each row opens JielongActivity
 * for that item's link.
 */
package com.torsavel.hs.view.user.mine.dragen;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ItemMyJielongBinding;
import com.torsavel.hs.databinding.MyJlBinding;
import com.torsavel.hs.utils.ExtraKeys;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.view.web.jielong.JielongActivity;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.hs.view.widget.PagedRecycler;

import java.util.List;

/**
 * 我的接龙列表：下拉刷新、分页，点一项打开接龙页面。
 */
class MineDragenListHelper extends PagedRecycler<MineDragenItem> {

    private MyJlBinding binding;
    /**
     * Null until setPageListener and again after release. Every request path checks it, so
     * requests made with no listener do nothing.
     */
    private MineDragenContract.MineDragenView pageListener = null;

    static void runRefreshTask(MineDragenListHelper helper) {
        if (helper.pageListener != null) {
            helper.pageListener.refresh();
        }
    }

    void setBinding(ViewDataBinding activityBinding) {
        this.binding = (MyJlBinding) activityBinding;
    }

    void setPageListener(MineDragenContract.MineDragenView listener) {
        this.pageListener = listener;
    }

    void initView() {
        attach(binding.recyclerView, null);
    }

    void initRefresh() {
        refreshLayout = binding.refreshLayout;
        binding.refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // The refresh is posted to the frame's queue rather than started inside the pull
                // callback.
                frame.post(MineDragenRefreshTask.create(MineDragenListHelper.this));
            }
        });
    }

    void showList(boolean first, List<MineDragenItem> posts) {
        setItems(first, posts);
        // Pulling is turned back on after every list update, first page or not.
        setRefreshEnabled(true);
    }

    boolean isEmpty() {
        // True when the list holds no rows, including right after release.
        return !hasItems();
    }

    void showLoadError() {
        showFooter(LoadFooterView.STATE_FAILED);
    }

    void setRefreshEnabled(boolean enabled) {
        binding.refreshLayout.setEnabled(enabled);
    }

    void showNoMoreFooter() {
        setLastPage();
    }

    /**
     * Drops the rows and the listener, so later refresh or load-more requests are ignored.
     */
    void release() {
        items.clear();
        pageListener = null;
    }

    @Override
    protected ViewDataBinding createItem(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_jielong, parent, false);
    }

    @Override
    protected void bindItem(ViewDataBinding item, final MineDragenItem data, int position) {
        ItemMyJielongBinding row = (ItemMyJielongBinding) item;
        row.titleText.setText(data.getTitle());
        row.detailText.setText(data.getContent());
        ImageLoader.loadImage(row.avatar, data.getImage());
        row.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), JielongActivity.class);
                // The item's link goes under the web URL key, and the extra flag marks the page as
                // opened from this list.
                intent.putExtra("S_WEBVIEW_URL", data.getLink());
                intent.putExtra(ExtraKeys.mineDragenFromExtra, true);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void requestRefresh() {
        if (pageListener != null) {
            pageListener.refresh();
        }
    }

    @Override
    protected void requestMore() {
        if (pageListener != null) {
            pageListener.loadMore();
        }
    }
}
