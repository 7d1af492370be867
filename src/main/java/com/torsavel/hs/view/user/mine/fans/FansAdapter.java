/*
 * Shows the user's fans as a paged list, where a row click either toggles follow or opens the
 * author page. Pages arrive through showData, and pulls or scroll-to-bottom go out through the
 * paging listener. One FansViewHolder, which holds this adapter, is shared by every row's click
 * listener. A follow click changes the row's item in place before the follow listener hears of it,
 * so the list redraws from local state.
 */
package com.torsavel.hs.view.user.mine.fans;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.MineFansActivityBinding;
import com.torsavel.hs.databinding.MineFansBinding;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.author.AuthorViewModel;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.hs.view.widget.PagedRecycler;

import java.util.List;

/**
 * 我的粉丝列表：点头像或名字进作者页，点按钮关注或取消关注。
 */
class FansAdapter extends PagedRecycler<MineFansItem> {

    private MineFansActivityBinding binding;
    private FansContract.FansPagingListener pagingListener = null;
    /**
     * Null until set and again after release. Each use checks for null, so calls made without it
     * are dropped.
     */
    private FansContract.FansFollowListener followListener = null;

    static void notifyAdapterChanged(FansAdapter adapter) {
        adapter.notifyChanged();
    }

    static class FansViewHolder {
        final FansAdapter adapter;

        FansViewHolder(FansAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The two click targets are told apart by identity with the row's action button. Any other
         * view, such as the row root, opens the author page.
         */
        static void onItemClick(FansViewHolder holder, MineFansItem item, MineFansBinding binding, View view) {
            if (view == binding.actionButton) {
                // A null status counts as not following, so null or false becomes true and true
                // becomes false.
                boolean follow = !Boolean.TRUE.equals(item.getFollowStatus());
                item.setFollowStatus(follow);
                if (holder.adapter.followListener != null) {
                    holder.adapter.followListener.onFollowChanged(item.getUid(), follow);
                }
                // Posted so the deferred task runs after this click has been handled, not during
                // it.
                view.post(FansDeferredTask.create(holder.adapter));
            } else {
                Intent intent = new Intent(view.getContext(), AuthorActivity.class);
                intent.putExtra("ESSENCE_PAGE_JUMP_PARAMS_USERID", item.getUid());
                view.getContext().startActivity(intent);
            }
        }
    }

    private final FansViewHolder holder = new FansViewHolder(this);

    void setBinding(ViewDataBinding activityBinding) {
        this.binding = (MineFansActivityBinding) activityBinding;
    }

    void setItemClickListener(View.OnClickListener listener) {
    }

    void setPagingListener(FansContract.FansPagingListener listener) {
        this.pagingListener = listener;
    }

    void setFollowListener(FansContract.FansFollowListener listener) {
        this.followListener = listener;
    }

    void initData() {
        items.clear();
    }

    void initView() {
        attach(binding.messageRecyclerView, binding.refreshLayout);
    }

    void showData(boolean refresh, List<MineFansItem> list) {
        setItems(refresh, list);
        // Checked after setItems, so it reflects the merged list: an appended empty page keeps the
        // empty layout hidden when earlier rows exist.
        binding.noContentLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void clearData() {
        if (!isLastPage()) {
            clearItems();
        }
    }

    void setLoading(boolean loading) {
        // Only the end of loading acts here; passing true leaves the pull indicator as it is.
        if (!loading) {
            stopRefresh();
        }
    }

    void showLoadError() {
        showFooter(LoadFooterView.STATE_FAILED);
    }

    void hideLoadMore() {
        hideFooter();
    }

    void showLoadEnd() {
        setLastPage();
    }

    void release() {
        items.clear();
        followListener = null;
        pagingListener = null;
    }

    @Override
    protected ViewDataBinding createItem(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_mine_fans, parent, false);
    }

    @Override
    protected void bindItem(ViewDataBinding item, MineFansItem data, int position) {
        MineFansBinding row = (MineFansBinding) item;
        row.setItem(data);
        // Applies the layout's pending bindings now, so they run before the action button's state
        // is set by hand on the next line.
        row.executePendingBindings();
        AuthorViewModel.bindAuthorButtonState(row.actionButton, Boolean.TRUE.equals(data.getFollowStatus()));
        // One listener serves both the root and the button, and onItemClick decides by which view
        // was clicked.
        View.OnClickListener click = FansItemClickListener.create(holder, data, row);
        row.rootLayout.setOnClickListener(click);
        row.actionButton.setOnClickListener(click);
    }

    @Override
    protected void requestRefresh() {
        if (pagingListener != null) {
            pagingListener.onRefresh();
        }
    }

    @Override
    protected void requestMore() {
        if (pagingListener != null) {
            pagingListener.onLoadMore();
        }
    }
}
