/*
 * Adapts StoryListAdapter to the swipe library's menu-creator interface, passing both menus and
 * the position straight to the adapter's static onItemMove.
 */
package com.torsavel.hs.view.write.list;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;

final class ItemMoveCallback implements SwipeMenuCreator {

    private final StoryListAdapter adapter;

    private ItemMoveCallback(StoryListAdapter adapter) {
        this.adapter = adapter;
    }

    public static SwipeMenuCreator create(StoryListAdapter adapter) {
        return new ItemMoveCallback(adapter);
    }

    @Override
    public void onCreateMenu(SwipeMenu srcHolder, SwipeMenu targetHolder, int from) {
        StoryListAdapter.onItemMove(adapter, srcHolder, targetHolder, from);
    }
}
