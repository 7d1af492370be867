/*
 * Handles the series list's swipe menu. The button at index 0 opens the album detail screen for
 * that row's album, and any other index does nothing.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.ui.widget.swipe.SwipeMenu;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuListView;

class UserStorySortActivity$5 implements SwipeMenuListView.OnMenuItemClickListener {
    final UserStorySortActivity activity;

    UserStorySortActivity$5(UserStorySortActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // album_id is stored as a string and parsed to int here, so a non-numeric ID
                // throws NumberFormatException. The call passes a fixed title and request code
                // 4099.
                UserAlbumDetailActivity.launch(activity, 0, Integer.parseInt(activity.mUserSeriesAdapter.getItem(position).album_id), "连载详情", 4099);
                break;
        }
        return false;
    }
}
