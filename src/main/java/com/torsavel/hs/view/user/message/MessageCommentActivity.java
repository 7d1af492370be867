/*
 * Shows comment notifications in the shared detail list and lets the user reply to or delete a
 * comment through an options dialog. Paging requests go to CommentPresenter. The loading flag is
 * set when a request starts and cleared by showItems, showExceptionPage or onLoadFinished, so
 * refresh and loadMore are ignored while a request is pending.
 */
package com.torsavel.hs.view.user.message;

import android.content.Intent;
import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.widget.dialog.CommentInputDialog;

import java.util.List;

public class MessageCommentActivity extends MessageBaseActivity implements MessageContracts.CommentView, CommentInputDialog.CommentListener {

    @Override
    protected BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    protected CommentPresenter createCommentPresenter() {
        return new CommentPresenter(this);
    }

    protected CommentPresenter getCommentPresenter() {
        return (CommentPresenter) getPresenter();
    }

    @Override
    public void onDeleteSuccess() {
        // Removes whichever item is selected when the response arrives, so the selection must
        // still be the deleted comment.
        messagePresenter.removeSelectedItem();
    }

    @Override
    public void showItems(boolean refresh, List<MessageItem> items) {
        loading = false;
        messagePresenter.refreshData(refresh, items);
        removeExceptionView();
    }

    @Override
    public void showExceptionPage(int code) {
        loading = false;
        messagePresenter.hideFooter();
        // With items on screen, a failed page only stops load-more. With no items, refresh is
        // turned off and the exception page is shown instead of an empty list.
        if (messagePresenter.hasItems()) {
            messagePresenter.stopLoadMore();
        } else {
            messagePresenter.setRefreshEnabled(false);
            messagePresenter.autoRefresh();
            super.showExceptionPage(code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // MessageActivity stores the screen title under this same key.
        String title = intent.getStringExtra("NOTICE_COMMENT");
        binding.titleText.setText(title);


        messagePresenter.postStopRefresh();
        refresh();
        initOptionMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        messagePresenter.refresh();
    }

    @Override
    public void onPostSuccess() {
        messagePresenter.dismissActionMenu();
        ToastUtils.showToastMessage(binding.getRoot().getResources().getString(R.string.s_notify_add_comment_success));
    }

    @Override
    public void onCommentSend(String input) {
        // Replies with kind post to the selected item's post, using the selected comment's id as
        // the reply target.
        getCommentPresenter().postComment("post", input, messagePresenter.getSelectedItem().getPostId(), messagePresenter.getSelectedItem().getId());
    }

    @Override
    public void onDraftSave(String draft) {

    }

    private void initOptionMenu() {
        messagePresenter.setDialogListener(CommentOptionCallback.create(this));
    }

    /**
     * Reloads page 1 directly through the presenter, without checking or setting loading.
     */
    @Override
    public void onAction() {
        ((CommentPresenter) getPresenter()).loadFirstPage();
    }

    @Override
    public void onLoadFinished() {
        loading = false;
        messagePresenter.showNoMoreFooter();
    }

    @Override
    public void loadMore() {
        if (!loading) {
            loading = true;
            getCommentPresenter().loadNextPage();
        }
    }

    @Override
    public void refresh() {
        if (!loading) {
            loading = true;
            getCommentPresenter().loadFirstPage();
        }
    }
}
