package com.torsavel.hs.view.write.list;

import android.support.v7.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.a.f_2;

/**
 * Forwards swipe-item clicks with their position to StoryListAdapter.onSwipeItemClick. Instances
 * come only from create.
 */
final class SwipeItemClickListener implements f_2 {

    private final StoryListAdapter adapter;

    private SwipeItemClickListener(StoryListAdapter adapter) {
        this.adapter = adapter;
    }

    public static f_2 create(StoryListAdapter adapter) {

        return new SwipeItemClickListener(adapter);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {

        StoryListAdapter.onSwipeItemClick(adapter, holder, position);
    }
}
