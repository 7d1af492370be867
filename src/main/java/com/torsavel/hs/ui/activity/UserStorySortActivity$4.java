/*
 * Builds the swipe menu for a story row. The one-argument create does nothing. The two-argument
 * form adds a single menu item with ID 0 and type 1, 10 dp of padding and an edit background taken
 * from ModeManager.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.ui.widget.swipe.SwipeMenu;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuCreator;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuItem;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;

class UserStorySortActivity$4 implements SwipeMenuCreator {
    final UserStorySortActivity activity;

    UserStorySortActivity$4(UserStorySortActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void create(SwipeMenu menu) {

    }

    @Override
    public void create(SwipeMenu menu, Object obj) {
        SwipeMenuItem editItem = new SwipeMenuItem(activity.mContext);
        editItem.setId(0);
        editItem.setType(1);
        // Padding is given in dp and converted to pixels for the current screen through
        // CommonUtils.dpToPx.
        editItem.setPadding(CommonUtils.dpToPx(activity.mContext, 10));
        // The background drawable is looked up through ModeManager each time a menu is built, so a
        // new menu follows the current mode.
        editItem.setIconBackGround(ModeManager.getDrawable(activity.mContext, ModeManager.drawable_my_story_edit_bg));
        menu.addMenuItem(editItem);
    }
}
