/*
 * Drives the history list: once given its binding, it builds an adapter over its own item list,
 * lays it out vertically and forwards pull-to-refresh to a PageListener. The fragment feeds it
 * pages through appendHistory, where page 1 replaces the list and later pages append.
 * setRefreshing shows or hides the spinner.
 */
package com.torsavel.hs.view.user.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FeedbackHistoryBinding;
import com.torsavel.hs.network.parser.UserFeedbackList.UserFeedback;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈历史的控制器
 */

public class FeedbackHistoryController extends BindingHolder<FeedbackHistoryBinding> {
    FeedbackContract.PageListener listener = null;
    private FeedbackAdapter adapter = null;
    private LinearLayoutManager layoutManager = null;
    private List<UserFeedback> items = new ArrayList<>();

    private void bindList() {
        // The adapter wraps this same list, so whatever is cleared here and appended later is what
        // the adapter shows.
        items.clear();
        Context context = binding.getRoot().getContext();
        adapter = new FeedbackAdapter(context, items);
        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                if (listener != null) {
                    listener.refresh();
                }
            }
        });
    }

    @Override public void refresh() {
        items.clear();
        adapter = null;
    }

    public void appendHistory(int page, List<UserFeedback> lists) {
        // Page 1 means a fresh load: with 3 old rows and a page-1 result of 2, the list ends with
        // those 2; a page-2 result of 2 would instead make it 5.
        if (page == 1) {
            items.clear();
        }
        items.addAll(lists);
        // Needs bindList to have run first, since the adapter is only created there.
        adapter.notifyDataSetChanged();
    }

    @Override public void setBinding(@NonNull FeedbackHistoryBinding binding) {
        super.setBinding(binding);
        bindList();
    }

    public void setListener(FeedbackContract.PageListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted to the view's queue instead of set at once, so the spinner change runs on the UI
        // thread after the messages already queued.
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                binding.swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
