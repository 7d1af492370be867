package com.torsavel.hs.view.write.list;

import com.yanzhenjie.recyclerview.swipe.i;
import com.yanzhenjie.recyclerview.swipe.k;

/**
 * Forwards the recycler's item-move callback to StoryListAdapter.onItemMove. Instances come only
 * from create.
 */
final class ItemMoveCallback implements k {

    private final StoryListAdapter adapter;

    private ItemMoveCallback(StoryListAdapter adapter) {
        this.adapter = adapter;
    }

    public static k create(StoryListAdapter adapter) {
        return new ItemMoveCallback(adapter);
    }

    @Override
    public void a(i srcHolder, i targetHolder, int from) {
        StoryListAdapter.onItemMove(adapter, srcHolder, targetHolder, from);
    }
}
