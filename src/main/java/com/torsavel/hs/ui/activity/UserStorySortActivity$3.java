/*
 * Routes taps on a story row's swipe-menu buttons to the activity's actions. The button index
 * means different things depending on the story's editable flag. Non-editable rows map index 0 to
 * the add-to-series dialog and index 1 to delete. Editable rows put an editor launch at index 0
 * and shift series and delete to 1 and 2. Each branch reads the story from mUserStoryAdapter at
 * the tapped position.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.ui.EditorActivity;
import com.torsavel.hs.ui.widget.swipe.SwipeMenu;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuListView;

class UserStorySortActivity$3 implements SwipeMenuListView.OnMenuItemClickListener {
    final UserStorySortActivity activity;

    UserStorySortActivity$3(UserStorySortActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The whole index-to-action mapping hinges on this flag; adding or reordering menu buttons
        // for either kind of row means changing the matching switch below.
        if (!activity.mUserStoryAdapter.getItem(position).editable) {
            switch (index) {
                case 0:
                    String storyID = activity.mUserStoryAdapter.getItem(position).story_id;
                    // A story with no album is passed on with album ID "0" instead of null, so
                    // showAddSeriesDialog always receives a string.
                    String albumID = activity.mUserStoryAdapter.getItem(position).album != null ? activity.mUserStoryAdapter.getItem(position).album.album_id : "0";
                    activity.showAddSeriesDialog(storyID, albumID);
                    break;
                case 1:
                    // The row position goes along with the story ID, so deleteStory knows which
                    // adapter row the story belongs to.
                    activity.deleteStory(activity.mUserStoryAdapter.getItem(position).story_id, position);
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    StoryInfo article = activity.mUserStoryAdapter.getItem(position);
                    if (article != null) {
                        // Only this branch null-checks the item; it hands the whole StoryInfo to
                        // the editor with request code 4098.
                        EditorActivity.launch(activity, article, 4098);
                    }
                    break;
                case 1:
                    String storyID = activity.mUserStoryAdapter.getItem(position).story_id;
                    String albumID = activity.mUserStoryAdapter.getItem(position).album != null ? activity.mUserStoryAdapter.getItem(position).album.album_id : "0";
                    activity.showAddSeriesDialog(storyID, albumID);
                    break;
                case 2:
                    activity.deleteStory(activity.mUserStoryAdapter.getItem(position).story_id, position);
                    break;
            }
        }
        return false;
    }
}
