/*
 * Runs the FAQ list on the submit page: each entry shows its question as a title and its answer in
 * a detail area that a title tap opens and closes. Once given its binding, it builds a
 * RecyclerViewAdapter over its own item list, and the owning fragment feeds pages in through
 * appendItems. Scrolling down to the last row asks its PageListener for the next page. The open
 * state lives on each item, not on the row views, so it survives rebinding and recycling.
 */
package com.torsavel.hs.view.user.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FeedbackSubmitBinding;
import com.torsavel.hs.databinding.ItemFeedbackSubmitBinding;
import com.torsavel.hs.network.parser.FeedBack;
import com.torsavel.lib.view.ItemViewHolder;
import com.torsavel.lib.view.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈界面提交页中间区域的控制器
 */

public class FeedbackSubmitController extends BindingHolder<FeedbackSubmitBinding> {
    /**
     * Request code for the login screen opened from the submit button; it differs from
     * FeedbackTabController's code, so the two login round trips can be told apart.
     */
    public static final int LOGIN_REQUEST_CODE = 11268;

    FeedbackContract.PageListener listener = null;
    private LinearLayoutManager layoutManager = null;
    private RecyclerViewAdapter<FeedBack.FeedBackItem> adapter = null;
    private List<FeedBack.FeedBackItem> items = new ArrayList<>();

    private void bindExtendState(final int position, final FeedBack.FeedBackItem item,
                                 final ItemFeedbackSubmitBinding binding) {
        // Open rows turn the arrow 90 degrees and show the detail; closed rows reset the arrow to
        // 0 and drop the detail from layout with GONE.
        if (item.isExtend()) {
            binding.ivArrow.setRotation(90f);
            binding.llLayoutDetail.setVisibility(View.VISIBLE);
        } else {
            binding.ivArrow.setRotation(0f);
            binding.llLayoutDetail.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so it always refers to the position the row
        // currently shows.
        binding.rlTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                boolean extend = item.isExtend();
                // Flipping the stored flag and then rebinding every row is what redraws the arrow
                // and detail; changing the views directly would be lost when the row is recycled.
                items.get(position).setExtend(!extend);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void bindList() {
        Context context = binding.getRoot().getContext();
        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        adapter = new RecyclerViewAdapter<FeedBack.FeedBackItem>(context,
                items) {
            // Every row uses one layout, so viewType is ignored.
            @Override public int getLayoutId(int viewType) {
                return R.layout.item_feedback_submit;
            }

            @Override public void bindItem(ItemViewHolder viewHolder, int position,
                                          FeedBack.FeedBackItem item) {
                ItemFeedbackSubmitBinding binding = (ItemFeedbackSubmitBinding) viewHolder.getBinding();
                binding.executePendingBindings();
                binding.tvTitle.setText(item.getQuestion().trim());
                binding.tvDetail.setText(item.getAnswer().trim());
                bindExtendState(position, item, binding);
            }
        };
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down with the last row in view: with 10 items, last
                // visible position 9 and dy above 0 it asks for more, while a dy of 0 or less does
                // not. It can fire on several scroll events in a row, so the listener has to drop
                // repeats.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1 &&
                        dy > 0) {
                    if (listener != null) {
                        listener.loadNextPage();
                    }
                }
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override public void refresh() {
        items.clear();
        items = null;
    }

    @Override public void setBinding(@NonNull FeedbackSubmitBinding binding) {
        super.setBinding(binding);
        bindList();
    }

    public void setListener(FeedbackContract.PageListener listener) {
        this.listener = listener;
    }

    public void appendItems(List<FeedBack.FeedBackItem> items) {
        // Appends without clearing, so each page lands after the ones before it.
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
