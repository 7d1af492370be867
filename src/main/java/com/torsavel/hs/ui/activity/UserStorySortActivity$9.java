/*
 * Opens a story when a row in the user's story list is tapped.
 */
package com.torsavel.hs.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torsavel.hs.network.parser.StoryInfo;

class UserStorySortActivity$9 implements AdapterView.OnItemClickListener {
    final UserStorySortActivity activity;

    UserStorySortActivity$9(UserStorySortActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // Click positions include the list's header views, so their count is subtracted. With one
        // header, position 3 maps to adapter item 2, and a tap on a header gives a negative index
        // and is ignored.
        int hederPosition = position - activity.mListView.getHeaderViewsCount();
        if (hederPosition >= 0) {
            StoryInfo storyInfo = activity.mUserStoryAdapter.getItem(hederPosition);
            if (storyInfo != null) {
                // Passes the story's ID, title and status along with an empty string as the last
                // argument.
                ContentActivity.launch(activity.mContext, storyInfo.story_id, storyInfo.title, storyInfo.status, "");
            }
        }
    }
}
