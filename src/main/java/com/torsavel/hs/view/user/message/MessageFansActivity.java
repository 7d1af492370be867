/*
 * Shows the user's new followers in the shared detail list, with FansPresenter loading the pages.
 * The loading flag blocks a second refresh or loadMore until showItems, showExceptionPage or
 * onLoadFinished clears it.
 */
package com.torsavel.hs.view.user.message;

import android.content.Intent;
import android.os.Bundle;

import com.torsavel.hs.core.BasePresenter;

import java.util.List;

public class MessageFansActivity extends MessageBaseActivity implements MessageContracts.FansView {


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
        // A failure after items are shown only stops load-more; an empty list disables refresh and
        // shows the exception page.
        if (messagePresenter.hasItems()) {
            messagePresenter.stopLoadMore();
        } else {
            messagePresenter.setRefreshEnabled(false);
            messagePresenter.autoRefresh();
            super.showExceptionPage(code);
        }
    }

    @Override
    public void onAction() {
        // Asks for page 1 directly, leaving both the presenter's currentPage and the loading flag
        // as they were.
        getPresenter().loadPage(1);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createFansPresenter();
    }

    protected FansPresenter createFansPresenter() {
        return new FansPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra("NOTICE_NEW_FANS");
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
        // Shows the no-more footer once the presenter finds that currentPage has reached
        // pageCount.
        messagePresenter.showNoMoreFooter();
    }

    @Override
    public void loadMore() {
        if (!loading) {
            loading = true;
            ((FansPresenter) getPresenter()).loadNextPage();
        }
    }

    @Override
    public void refresh() {
        // Ignored while a page request is pending.
        if (!loading) {
            loading = true;
            ((FansPresenter) getPresenter()).loadFirstPage();
        }
    }
}
