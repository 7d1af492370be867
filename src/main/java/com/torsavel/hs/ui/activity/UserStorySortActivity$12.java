/*
 * Runs after a story is added to a series. It scans mUserStoryAdapter in order for the first item
 * whose story_id equals storyId, then sets that item's album.album_id, creating an Album first if
 * the item has none. If no item matches, the loop ends with no change.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.ui.widget.AddSeriesDialog.CompleteAddSeriesListener;

class UserStorySortActivity$12 implements CompleteAddSeriesListener {
  final UserStorySortActivity this$0;

  UserStorySortActivity$12(UserStorySortActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public void onCompleteAddSeriesListener(String storyId, String albumId, String albumTitle) {
    int count = this.this$0.mUserStoryAdapter.getCount();
    int i = 0;
    while (i < count) {
      // Each item is cast to StoryInfo and its story_id is compared with equals, so an item with a
      // null story_id would throw here.
      if (!((StoryInfo)this.this$0.mUserStoryAdapter.getItem(i)).story_id.equals(storyId)) {
        i++;
        continue;
      }
      if (((StoryInfo)this.this$0.mUserStoryAdapter.getItem(i)).album == null)
        ((StoryInfo)this.this$0.mUserStoryAdapter.getItem(i)).album = new Album();
      ((StoryInfo)this.this$0.mUserStoryAdapter.getItem(i)).album.album_id = albumId;
      break;
    }
  }
}
