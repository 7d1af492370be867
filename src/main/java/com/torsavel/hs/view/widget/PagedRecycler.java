/*
 * Base for paged, data-bound lists. Subclasses inflate and bind rows and answer refresh and
 * next-page requests, while this class owns the row list, the footer and the scroll trigger.
 * attach must run before the footer can appear, because showFooter and hideFooter do nothing while
 * footer is null. The adapter reports one more position than there are rows, and that last
 * position is the footer. setItems, setLastPage and showFooter decide what the user sees at the
 * bottom.
 */
package com.torsavel.hs.view.widget;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的公共部分：数据绑定的列表项、底部加载状态、下拉刷新和滑到底加载下一页。
 */
public abstract class PagedRecycler<T> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected final List<T> items = new ArrayList<>();
    protected LoadFooterView footer = null;
    protected SwipeHeaderViewLayout refreshLayout = null;
    private boolean loadMoreEnabled = true;
    /**
     * Set by setLastPage and cleared only when setItems replaces the rows. While it is true,
     * scrolling no longer asks for more.
     */
    private boolean lastPage = false;

    protected final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @Override
        public int getItemViewType(int position) {
            // With 3 rows, positions 0 to 2 are items and position 3 is the footer.
            return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The single footer view is reused by every footer holder. A view can have only
                // one parent, so it is detached from any earlier parent first.
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                return new Holder(footer, null);
            }
            ViewDataBinding item = createItem(LayoutInflater.from(parent.getContext()), parent);
            return new Holder(item.getRoot(), item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Footer holders carry no binding and are skipped.
            if (holder.item != null) {
                bindItem(holder.item, items.get(position), position);
                // Applies the bindings now, so the row shows its data at once instead of on a
                // later frame.
                holder.item.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + 1;
        }
    };

    public static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding item;

        Holder(View view, ViewDataBinding item) {
            super(view);
            this.item = item;
        }
    }

    protected abstract ViewDataBinding createItem(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindItem(ViewDataBinding item, T data, int position);

    /** 下拉刷新 */
    protected abstract void requestRefresh();

    /** 滑到底，加载下一页 */
    protected abstract void requestMore();

    protected void attach(RecyclerView list, SwipeHeaderViewLayout refresh) {
        this.refreshLayout = refresh;
        footer = new LoadFooterView(list.getContext());
        footer.reset();
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll that has reached the bottom of a non-empty list
                // while more pages are possible. The footer switches to loading before the
                // subclass is asked.
                if (dy > 0 && loadMoreEnabled && !lastPage && !items.isEmpty()
                        && !recyclerView.canScrollVertically(1)) {
                    showFooter(LoadFooterView.STATE_LOADING);
                    requestMore();
                }
            }
        });
        // A null layout means no pull-to-refresh, and stopRefresh then has nothing to stop.
        if (refresh != null) {
            refresh.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    requestRefresh();
                }
            });
        }
    }

    /** refresh 为 true 时替换，否则追加 */
    public void setItems(boolean refresh, List<T> list) {
        if (refresh) {
            items.clear();
            lastPage = false;
        }
        // A null page adds nothing, but the list still redraws, hides the footer and ends any
        // refresh.
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        hideFooter();
        stopRefresh();
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** 已到最后一页：显示没有更多，不再加载 */
    public void setLastPage() {
        lastPage = true;
        // The footer shows no-more until setItems or another footer call changes it.
        showFooter(LoadFooterView.STATE_END);
        stopRefresh();
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void showFooter(int state) {
        if (footer != null) {
            footer.setState(state);
            footer.show();
        }
    }

    public void hideFooter() {
        if (footer != null) {
            footer.hide();
        }
    }

    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void notifyChanged() {
        adapter.notifyDataSetChanged();
    }
}
