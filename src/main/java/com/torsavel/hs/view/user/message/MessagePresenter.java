/*
 * Drives the message list screen through its data binding. MessageAdapter shows the shared items
 * list inside a HeaderFooterAdapter that has a load footer. Pull-to-refresh and scrolling near the
 * end ask the page listener for data, and the shared loading flag stops a second request from
 * starting until refreshData delivers results. A row click records selectedItem and then opens a
 * post, opens an author page or shows the action menu. Later calls such as showCommentInput,
 * jumpToPost and removeSelectedItem act on that recorded item. Call setBinding first, then
 * initView, before any list or footer method is used.
 */
package com.torsavel.hs.view.user.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.MessageCellBinding;
import com.torsavel.hs.databinding.MessageDetailActivityBinding;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.web.post.PostActivity;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.hs.view.widget.dialog.BottomSheetMenuDialog;
import com.torsavel.hs.view.widget.dialog.CommentInputDialog;
import com.torsavel.hs.view.widget.dialog.ResultCallback;
import com.torsavel.lib.view.HeaderFooterAdapter;
import com.torsavel.lib.view.ItemViewHolder;
import com.torsavel.lib.view.RecyclerViewAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Data Binding处理消息列表页面的View层逻辑
 */

class MessagePresenter extends BindingHolder<MessageDetailActivityBinding> {
    /**
     * 页面监听
     */
    private MessageContracts.PageListener listener;
    /**
     * This is the list handed to MessageAdapter in initList. refreshData and removeSelectedItem
     * change it in place and then call notifyAdapter.
     */
    private List<MessageItem> items = new ArrayList<>();
    private HeaderFooterAdapter<MessageItem> adapter = null;
    private LoadFooterView footer = null;
    /**
     * The refresh handler and the scroll listener set this to true. Only refreshData sets it back
     * to false, so no new load starts while one is pending.
     */
    private boolean loading = false;
    private BottomSheetMenuDialog menuDialog = null;
    private CommentInputDialog commentDialog = null;
    /**
     * 当前选中的消息
     */
    private MessageItem selectedItem = null;

    /**
     * When a pull gesture begins, this asks the listener for a fresh first page. If no listener is
     * set, nothing happens and the loading flag is left unchanged.
     */
    private PtrHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(final PtrFrameLayout frame) {
            if (listener != null) {
                loading = true;
                listener.refresh();
            }
        }
    };

    /***
     * 用于滚动事件，分页初始化
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast holds because initList installs a LinearLayoutManager on this RecyclerView.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = linearLayoutManager.getItemCount();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            if (listener != null && !loading) {
                // 当前是向下滚动且底部即将见view
                if (dy > 0 && totalItemCount < (lastVisibleItem + 5)) {
                    // The check fires when the last visible position is greater than
                    // totalItemCount minus 5. For example, with 20 items, a downward scroll loads
                    // more once position 16 is visible, but not while only position 15 is.
                    loading = true;
                    showLoadingFooter();
                    listener.loadMore();
                }
            }
        }
    };

    @Override
    public void setBinding(@NonNull MessageDetailActivityBinding binding) {
        super.setBinding(binding);
        // The menu dialog is created here. Any setDialogListener call made before setBinding
        // therefore has no dialog to attach to and is ignored.
        menuDialog = BottomSheetMenuDialog.create(binding.getRoot().getContext());
    }

    void setPageListener(MessageContracts.PageListener listener) {
        this.listener = listener;
    }

    void setDialogListener(ResultCallback<Integer> callback) {
        if (menuDialog != null) {
            menuDialog.setCallback(callback);
        }
    }

    @Override
    public void refresh() {
        items.clear();
        items = null;
    }

    /**
     * Any comment dialog that is already showing is dismissed and replaced with a new one, opened
     * with the nickname of selectedItem. A row must have been clicked first so that selectedItem
     * is set.
     */
    void showCommentInput(CommentInputDialog.CommentListener l) {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        commentDialog = new CommentInputDialog(binding.getRoot().getContext());
        commentDialog.setListener(l);
        commentDialog.open(selectedItem.getNickname(), true);
    }

    void setRefreshEnabled(boolean enabled) {
        binding.refreshLayout.setEnabled(enabled);
    }

    /**
     * With clear set, the new page replaces the list; without it, the page is appended. Afterwards
     * the adapter is notified, pull-to-refresh is re-enabled, the refresh indicator is stopped,
     * the footer is hidden, and loading is cleared so the next scroll can request more.
     */
    void refreshData(boolean clear, List<MessageItem> last) {
        if (clear) {
            items.clear();
        }
        items.addAll(last);

        notifyAdapter();
        setRefreshEnabled(true);
        stopRefresh();
        hideFooter();
        loading = false;
    }

    /**
     * When the item can be deleted, the menu gets the extra entry 2. The list is passed to the
     * dialog before create and show build it.
     */
    private void showMenu(boolean canDel) {
        if (canDel) {
            menuDialog.setItems(0, 2, 1, 3);
        } else {
            menuDialog.setItems(0, 1, 3);
        }

        menuDialog.create();
        menuDialog.show();
    }

    void dismissDialog() {
        menuDialog.dismiss();
    }

    void initView() {
        Context context = binding.getRoot().getContext();
        // initList must run before addFooter, which calls adapter.addFooter; in the other
        // order adapter is still null.
        initList(context);
        bindRefreshHandler();
        addFooter(context);
    }

    void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports whether the shared list has at least one element.
     */
    boolean hasItems() {
        return items.size() > 0;
    }

    void stopRefresh() {
        binding.refreshLayout.showSuccess();
    }

    void stopLoadMore() {
        binding.refreshLayout.showError();
    }

    /**
     * The task goes onto the refresh layout's message queue, so it runs later on the UI thread and
     * not during this call.
     */
    void postStopRefresh() {
        binding.refreshLayout.post(RefreshCompleteTask.create(this));
    }

    void autoRefresh() {
        binding.refreshLayout.reset();
    }

    private void initList(Context context) {
        adapter = new HeaderFooterAdapter<>(new MessageAdapter(context, items));
        binding.noticeRecyclerView.setAdapter(adapter);
        binding.noticeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.noticeRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Loading and hide both use state 0; the no-more footer uses state 2.
     */
    void showLoadingFooter() {
        if (footer != null) {
            footer.setState(0);
            footer.show();
        }
    }

    void hideFooter() {
        if (footer != null) {
            footer.setState(0);
            footer.hide();
        }
    }

    void showNoMoreFooter() {
        if (footer != null) {
            footer.setState(2);
            footer.show();
        }
    }

    void dismissActionMenu() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    private void bindRefreshHandler() {
        binding.refreshLayout.setPtrHandler(refreshHandler);
    }

    private void addFooter(Context context) {
        // The footer starts out hidden. The scroll listener shows it when loading more, and
        // refreshData hides it again.
        footer = new LoadFooterView(context);
        adapter.addFooter(footer);
        footer.hide();
    }

    MessageItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * List.remove(Object) drops the first element equal to selectedItem; if there is none, the
     * list is left unchanged. selectedItem itself is kept.
     */
    void removeSelectedItem() {
        items.remove(selectedItem);
        notifyAdapter();
    }

    /**
     * Opens the post page using the post id of the selected item. When no row has been selected,
     * the call is only logged.
     */
    void jumpToPost() {
        if (selectedItem != null) {
            Bundle b = new Bundle();
            b.putString("S_POST_ID", selectedItem.getPostId());
            IntentUtils.startActivity(binding.getRoot().getContext(), PostActivity.class, b);
        } else {
            com.apkfuns.logutils.LogUtils.i((Object) ("MessageViewWrapper -> jumpToPost" + "postId为空"));
        }
    }

    /**
     * This is an inner (non-static) class, so item clicks can set the presenter's selectedItem and
     * use its binding and showMenu.
     */
    class MessageAdapter extends RecyclerViewAdapter<MessageItem> {

        MessageAdapter(Context context, List<MessageItem> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_message_cell;
        }

        @Override
        public void bindItem(ItemViewHolder holder, int position, MessageItem item) {
            MessageCellBinding cellBinding = (MessageCellBinding) holder.getBinding();
            cellBinding.setItem(item);
            // INVISIBLE hides the icon but keeps its space in the row when the item has no image.
            cellBinding.icon.setVisibility(TextUtils.isEmpty(item.getImage()) ? View.INVISIBLE : View.VISIBLE);
            // The pending bindings are applied now, so the HTML text set next for comment notices
            // is applied after them.
            cellBinding.executePendingBindings();
            if ("NOTICE_COMMENT".equals(item.getSource())) {
                cellBinding.titleText.setText(Html.fromHtml(item.getContent()));
            }
            cellBinding.rootLayout.setOnClickListener(MessageItemClickListener.create(this, item));
        }

        /**
         * The clicked item is recorded as selectedItem for every source before dispatching. A like
         * opens the post by item id, except for stories, which are only logged. A new follower
         * opens the author page by user id. A comment shows the menu, with the delete entry only
         * when canDelete returns true. Any other source only updates the selection.
         */
        void handleItemClick(MessageItem item) {
            selectedItem = item;
            switch (item.getSource()) {
                case "NOTICE_LIKE": {
                    if (item.getType().equals("story")) {
                        com.apkfuns.logutils.LogUtils.i((Object) ("MessageViewAdapter -> jumpToActivity" + "产品去掉了喜欢书功能，代码暂时保留"));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("S_POST_ID", item.getId());
                        IntentUtils.startActivity(binding.getRoot().getContext(), PostActivity.class, bundle);
                    }
                    break;
                }
                case "NOTICE_NEW_FANS": {
                    Bundle bundle = new Bundle();
                    bundle.putString("ESSENCE_PAGE_JUMP_PARAMS_USERID", item.getId());
                    IntentUtils.startActivity(binding.getRoot().getContext(), AuthorActivity.class, bundle);
                    break;
                }
                case "NOTICE_COMMENT": {
                    showMenu(item.canDelete());
                    break;
                }
            }
        }

    }
}
