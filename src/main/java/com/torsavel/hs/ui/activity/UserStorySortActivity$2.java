/*
 * Builds the swipe menu for each story row. The edit item is added only when the StoryInfo is
 * editable, and the add-to-series and delete items are always added. Every item gets type 1, 5dp
 * of padding and a background that depends on the mode. Ids stay 0, 1 and 2 whether or not edit is
 * present, so a non-editable row has two items, with ids 1 and 2.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.ui.widget.swipe.SwipeMenu;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuCreator;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuItem;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;

class UserStorySortActivity$2 implements SwipeMenuCreator {
  final UserStorySortActivity activity;

  UserStorySortActivity$2(UserStorySortActivity activity) {
    this.activity = activity;
  }

@Override
public void create(SwipeMenu menu, Object obj) {
	 // obj is cast to StoryInfo, so any other item type throws ClassCastException.
	 if (((StoryInfo)obj).editable)
     {
       SwipeMenuItem editItem = new SwipeMenuItem(this.activity.mContext);
       editItem.setId(0);
       editItem.setType(1);
       editItem.setPadding(CommonUtils.dp2px(this.activity.mContext, 5));
       editItem.setIconBackGround(ModeManager.getDrawable(this.activity.mContext, 
    		   ModeManager.drawable_my_story_edit_bg));
       menu.addMenuItem(editItem);
     }
     SwipeMenuItem addSeriesItem = new SwipeMenuItem(this.activity.mContext);
     addSeriesItem.setId(1);
     addSeriesItem.setType(1);
     addSeriesItem.setPadding(CommonUtils.dp2px(this.activity.mContext, 5));
     addSeriesItem.setIconBackGround(ModeManager.getDrawable(this.activity.mContext, 
    		 ModeManager.drawable_my_story_add_series_bg));
     menu.addMenuItem(addSeriesItem);
     SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.mContext);
     deleteItem.setId(2);
     deleteItem.setType(1);
     deleteItem.setPadding(CommonUtils.dp2px(this.activity.mContext, 5));
     deleteItem.setIconBackGround(ModeManager.getDrawable(this.activity.mContext, 
    		 ModeManager.drawable_my_story_delete_bg));
     menu.addMenuItem(deleteItem);
}

/**
 * The one-argument overload adds no items; items come only from the overload that receives the
 * row's item.
 */
@Override
public void create(SwipeMenu menu) {
}
}
