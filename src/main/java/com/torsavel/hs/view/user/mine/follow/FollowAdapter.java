/*
 * Shows the users this user follows as a paged list. Tapping a row opens the author page, and its
 * button flips the follow state. Pages arrive through showData, and pulls or scroll-to-bottom go
 * out through the paging listener. Each button press changes the item in place, then reports the
 * user id and the new state to the toggle listener.
 */
package com.torsavel.hs.view.user.mine.follow;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.MineFollowActivityBinding;
import com.torsavel.hs.databinding.MineFollowBinding;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.author.AuthorViewModel;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.hs.view.widget.PagedRecycler;

import java.util.List;

/**
 * 我的关注列表：点一项进作者页，点按钮取消或恢复关注。
 */
class FollowAdapter extends PagedRecycler<MineFollowItem> {

    private MineFollowActivityBinding binding;
    private FollowContract.FollowPagingListener pagingListener = null;
    private FollowContract.FollowToggleListener followListener = null;

    static void notifyAdapterChanged(FollowAdapter adapter) {
        adapter.notifyChanged();
    }

    void setBinding(ViewDataBinding activityBinding) {
        this.binding = (MineFollowActivityBinding) activityBinding;
    }

    void setItemClickListener(View.OnClickListener listener) {
        // The screen's listener goes on the page binding's back button, so setBinding must run
        // first.
        binding.backButton.setOnClickListener(listener);
    }

    void setPagingListener(FollowContract.FollowPagingListener listener) {
        this.pagingListener = listener;
    }

    void setFollowListener(FollowContract.FollowToggleListener listener) {
        this.followListener = listener;
    }

    void initData() {
        items.clear();
    }

    void initView() {
        attach(binding.followRecyclerView, binding.refreshLayout);
    }

    void showData(boolean refresh, List<MineFollowItem> list) {
        setItems(refresh, list);
        // Checked after the merge, so an appended empty page leaves the empty layout hidden when
        // earlier rows exist.
        binding.noContentLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void clearData() {
        // Rows are kept once the last page has been reached.
        if (!isLastPage()) {
            clearItems();
        }
    }

    void setLoading(Boolean loading) {
        // Only false stops the pull indicator; true does nothing.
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
        // Clears the rows and both listeners. After this, refresh, load-more and follow callbacks
        // are dropped.
        items.clear();
        followListener = null;
        pagingListener = null;
    }

    @Override
    protected ViewDataBinding createItem(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_mine_follow, parent, false);
    }

    @Override
    protected void bindItem(ViewDataBinding item, final MineFollowItem data, int position) {
        final MineFollowBinding row = (MineFollowBinding) item;
        row.setItem(data);
        AuthorViewModel.bindAuthorButtonState(row.followButton, data.isFollowStatus());
        row.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), AuthorActivity.class);
                intent.putExtra("ESSENCE_PAGE_JUMP_PARAMS_USERID", data.getUid());
                v.getContext().startActivity(intent);
            }
        });
        row.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's own flag is flipped first, so the button shows the new state on the
                // next redraw whether or not a listener is set.
                boolean follow = !data.isFollowStatus();
                data.setFollowStatus(follow);
                if (followListener != null) {
                    followListener.onFollowChanged(data.getUid(), follow);
                }
                // Posted so the deferred task runs after this click handler returns.
                v.post(FollowDeferredTask.create(FollowAdapter.this));
            }
        });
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
