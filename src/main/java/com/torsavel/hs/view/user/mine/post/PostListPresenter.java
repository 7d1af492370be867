/*
 * Drives a pull-to-refresh list of RecommendItem rows with a load-more footer, all reached through
 * the data binding. setUp must run first: it wraps the shared items list in an adapter, attaches
 * the scroll listener and refresh handler, and adds the footer hidden. A pull-to-refresh or a
 * scroll near the end sets the loading flag and calls the listener. setItems then replaces or
 * appends data, ends the refresh state, hides the footer and clears the flag, which stops a second
 * request from firing while one is pending.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.MinePostBinding;
import com.torsavel.hs.view.home.recommend.RecommendItem;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.lib.view.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

class PostListPresenter extends BindingHolder<MinePostBinding> {

    /**
     * Handed to MinePostAdapter in initRecyclerView; setItems changes this list in place and then
     * calls notifyDataSetChanged.
     */
    private List<RecommendItem> items = new ArrayList<>();
    private HeaderFooterAdapter<RecommendItem> adapter = null;
    private LoadFooterView footer = null;
    /**
     * True from the start of a refresh or load-more request until the next setItems; while it is
     * set, scrolling requests no more pages.
     */
    private boolean loading = false;

    private MinePostContract.ListEventListener loadMoreListener = null;

    /**
     * Sets loading as well, so scrolling during a pull-to-refresh cannot also request a page.
     */
    private PtrHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onRefresh();
            }
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast depends on initRecyclerView having installed a LinearLayoutManager.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int total = manager.getItemCount();
            // Example: with total 20, a last visible position of 16 gives 20 < 21 and loads;
            // position 14 gives 20 < 19 and does not.
            int lastVisibleItem = manager.findLastVisibleItemPosition();

            // request the next page once scrolling down comes within 5 items of the end
            if(loadMoreListener != null && !loading && dy > 0 && total < lastVisibleItem + 5) {
                // Set before the listener call so the many onScrolled calls during one fling
                // trigger only one request; hideFooter then makes the footer visible in state 0.
                loading = true;
                hideFooter();
                loadMoreListener.onLoadMore();
            }
        }
    };

    /**
     * Wrapping MinePostAdapter in HeaderFooterAdapter is what lets initFooter append the footer
     * view.
     */
    private void initRecyclerView(Context context) {
        adapter = new HeaderFooterAdapter<>(new MinePostAdapter(items));

        binding.minePostList.setAdapter(adapter);
        binding.minePostList.setLayoutManager(new LinearLayoutManager(context));
        binding.minePostList.addOnScrollListener(scrollListener);
    }

    /**
     * Needs the adapter from initRecyclerView, which is why setUp calls that first.
     */
    private void initFooter(Context context) {
        footer = new LoadFooterView(context);
        adapter.addFooter((View) footer);
        footer.hide();
    }

    private void notifyAdapter() {
        // Guards against setItems running before setUp has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindRefreshHandler() {
        binding.refreshLayout.setPtrHandler(refreshHandler);
    }

    /**
     * Clears and drops the item list and detaches the scroll listener; hasItems and setItems
     * dereference items, so neither may run afterwards.
     */
    @Override
    public void refresh() {
        items.clear();
        items = null;

        binding.minePostList.removeOnScrollListener(scrollListener);
    }

    void setRetryClickListener(View.OnClickListener onClickListener) {
        // The retry listener is installed on backButton.
        binding.backButton.setOnClickListener(onClickListener);
    }

    void setLoadListener(MinePostContract.ListEventListener listener) {
        loadMoreListener = listener;
    }

    void setRefreshEnabled(boolean enabled) {
        binding.refreshLayout.setEnabled(enabled);
    }

    /**
     * replace true clears old rows first, for a refresh; false appends, for load-more. Each call,
     * even with an empty list, finishes the refresh, re-enables pulling, hides the footer and
     * resets loading.
     */
    void setItems(boolean replace, List<RecommendItem> recommendItems) {
        if (replace) {
            items.clear();
        }
        items.addAll(recommendItems);
        notifyAdapter();
        finishRefresh();
        setRefreshEnabled(true);
        showFooter();

        loading = false;
    }

    boolean hasItems() {
        return items.size() > 0;
    }

    /**
     * Order matters: initFooter calls adapter.addFooter, so the adapter must already exist.
     */
    void setUp() {
        Context context = binding.getRoot().getContext();
        initRecyclerView(context);
        bindRefreshHandler();
        initFooter(context);
    }

    void finishRefresh() {
        binding.refreshLayout.showSuccess();
    }

    void beginRefresh() {
        binding.refreshLayout.showError();
    }

    /**
     * Posting defers autoRefresh through the refresh layout's message queue instead of running it
     * inside the current call.
     */
    void postRefresh() {
        binding.refreshLayout.post(PostRefreshTask.create(this));
    }

    void cancelRefresh() {
        binding.refreshLayout.reset();
    }

    /**
     * Resets the footer to state 0 and makes it visible; the scroll listener calls this when a
     * load-more starts.
     */
    void hideFooter() {
        if (footer != null) {
            footer.setState(0);
            footer.show();
        }
    }

    /**
     * Resets the footer to state 0 and hides it; setItems calls this after data arrives.
     */
    void showFooter() {
        if (footer != null) {
            footer.setState(0);
            footer.hide();
        }
    }

    /**
     * Puts the footer in state 2 and makes it visible.
     */
    void showNoMore() {
        if (footer != null) {
            footer.setState(2);
            footer.show();
        }
    }
}
