/*
 * Forwards item state changes from the swipe library to StoryListAdapter.onSwipeItemClick, passing
 * its adapter, the view holder and the reported value.
 */
package com.torsavel.hs.view.write.list;

import android.support.v7.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

final class SwipeItemClickListener implements OnItemStateChangedListener {

    private final StoryListAdapter adapter;

    private SwipeItemClickListener(StoryListAdapter adapter) {
        this.adapter = adapter;
    }

    public static OnItemStateChangedListener create(StoryListAdapter adapter) {

        return new SwipeItemClickListener(adapter);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int position) {

        StoryListAdapter.onSwipeItemClick(adapter, holder, position);
    }
}
