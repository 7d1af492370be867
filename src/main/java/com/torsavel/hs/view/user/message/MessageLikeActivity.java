/*
 * Shows like notifications for stories and posts in the shared detail list, with LikesPresenter
 * loading the pages. As in the other lists, the loading flag lets only one refresh or loadMore run
 * at a time. It is cleared when items, an error or the end of the list arrive.
 */
package com.torsavel.hs.view.user.message;

import android.content.Intent;
import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;

import java.util.List;

public class MessageLikeActivity extends MessageBaseActivity implements MessageContracts.LikeView {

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
        if (hasListItems()) {
            messagePresenter.stopLoadMore();
        } else {
            // Disables the refresh layout on the binding directly, then shows the exception page
            // in place of an empty list; when items are already shown, only load-more stops.
            binding.refreshLayout.setEnabled(false);
            messagePresenter.autoRefresh();
            super.showExceptionPage(code);
        }
    }

    @Override
    public void onAction() {
        // Goes through refresh(), so it takes effect only when loading is false.
        refresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLikesPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Returns the same layout as the base class.
        return R.layout.activity_message_detail;
    }

    protected LikesPresenter createLikesPresenter() {
        return new LikesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra("NOTICE_LIKE");
        binding.titleText.setText(title);
        messagePresenter.postStopRefresh();
        refresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messagePresenter.refresh();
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
            ((LikesPresenter) getPresenter()).loadNextPage();
        }
    }

    @Override
    public void refresh() {
        if (!loading) {
            loading = true;
            ((LikesPresenter) getPresenter()).loadFirstPage();
        }
    }
}
