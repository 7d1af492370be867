/*
 * Drives a paged rank list: a RecyclerView of items plus one trailing footer row, pull-to-refresh
 * through PtrFrameLayout, and load-more when scrolling reaches the footer. User actions go out
 * through RankListListener as onRefresh and onLoadMore, and results come back through
 * showRankList, setNoMoreData, showLoadError and showEmpty, which update the list and the footer
 * state. loadMoreEnabled gates paging: a refresh result turns it back on and setNoMoreData turns
 * it off. initViews creates the footer, so it must run before any method that touches it.
 */
package com.torsavel.hs.view.home.rank.list;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ItemRankListBinding;
import com.torsavel.hs.databinding.RankListBinding;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.widget.LoadFooterView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单详情列表：下拉刷新、滑到底加载下一页、底部加载状态，点一项进书的目录页。
 */
class RankListHelper extends BindingHolder<RankListBinding> {

    /**
     * Rows use TYPE_ITEM; the single last position uses TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final List<RankListItem> items = new ArrayList<>();
    private RankListContract.RankListListener listener = null;
    private LoadFooterView footer = null;
    private boolean loadMoreEnabled = true;
    private final RankListAdapter adapter = new RankListAdapter();

    /** 结束下拉刷新的动画 */
    static void access$2100(RankListHelper helper) {
        // Does nothing while binding is null.
        if (helper.binding != null) {
            helper.binding.refreshLayout.refreshComplete();
        }
    }

    void initViews() {
        footer = new LoadFooterView(binding.getRoot().getContext());
        // Puts the new footer in its starting state before it is ever shown.
        footer.reset();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls, with paging enabled, a listener set and data
                // present, once the last visible position reaches the last adapter position, which
                // is the footer. For example, with 20 items the count is 21 and the check passes
                // when position 20 is visible.
                if (dy > 0 && loadMoreEnabled && listener != null && !items.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // The footer switches to loading before the listener is asked for the next
                    // page.
                    setLoadingMore(true);
                    listener.onLoadMore();
                }
            }
        });
    }

    void setListener(RankListContract.RankListListener listener) {
        this.listener = listener;
    }

    void setOnClickListener(View.OnClickListener clickListener) {
        binding.backLayout.setOnClickListener(clickListener);
    }

    void setupRefresh() {
        binding.refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    /**
     * A refresh replaces the list and re-enables paging; otherwise the page is appended. For
     * example, 20 items plus a page of 20 give 40, with the footer at position 40.
     */
    void showRankList(boolean refresh, List<RankListItem> list) {
        if (refresh) {
            items.clear();
            loadMoreEnabled = true;
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        // Every result hides the footer and ends the pull-to-refresh state.
        setLoadingMore(false);
        finishLoading();
    }

    void setRefreshing(boolean refreshing) {
        // Only false has an effect; starting a refresh is left to the pull gesture.
        if (!refreshing) {
            finishLoading();
        }
    }

    boolean hasData() {
        return !items.isEmpty();
    }

    void showLoadError() {
        // paging stays enabled, so the next scroll to the bottom asks for the page again.
        footer.setState(LoadFooterView.STATE_FAILED);
        footer.show();
    }

    void setLoadingMore(boolean loading) {
        if (loading) {
            footer.setState(LoadFooterView.STATE_LOADING);
            footer.show();
        } else {
            footer.hide();
        }
    }

    void showEmpty() {
        // The footer is left in whatever state it had.
        items.clear();
        adapter.notifyDataSetChanged();
    }

    void setNoMoreData() {
        // Paging stays off until the next refresh result turns it back on.
        loadMoreEnabled = false;
        footer.setState(LoadFooterView.STATE_END);
        footer.show();
        finishLoading();
    }

    void finishLoading() {
        // Posting queues the runnable on the refresh layout's message queue instead of running it
        // inside this call.
        binding.refreshLayout.post(RankListRunnable.create(this));
    }

    void release() {
        items.clear();
        // With the listener cleared, scrolling and pulling no longer request data.
        listener = null;
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemRankListBinding item;

        Holder(View view, ItemRankListBinding item) {
            super(view);
            this.item = item;
        }
    }

    class RankListAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemViewType(int position) {
            // Only position items.size(), past the last item, is the footer.
            return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The footer is one view shared by any footer holder, and a view can have only one
                // parent, so it is taken out of its old parent first.
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                return new Holder(footer, null);
            }
            ItemRankListBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_rank_list, parent, false);
            return new Holder(item.getRoot(), item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Footer holders have no item binding and nothing to bind.
            if (holder.item == null) {
                return;
            }
            final RankListItem rankItem = items.get(position);
            holder.item.setRankItem(rankItem);
            holder.item.executePendingBindings();
            holder.item.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), AlbumSectionActivity.class);
                    intent.putExtra("ALUBM_ID_KEY", rankItem.getId());
                    intent.putExtra("JUMP_ALUBM_ACTIVITY_TITLE", rankItem.getTitle());
                    v.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra position for the footer, present even when the list is empty.
            return items.size() + 1;
        }
    }
}
