/*
 * Click handler for one row of the album-name filter list. Clicking an album other than the
 * selected one stores its album_id in mStorySortTypeAlbumId and in preferences, then shows the
 * row's marker and highlight color. It also reloads stories from page one, rebinds the list and
 * calls checkSelectAlbumNameMask(). Clicking the album that is already selected resets the filter
 * to "0", saves it, clears the marker and color, and triggers a click on layoutStorySeriesSort.
 */
package com.torsavel.hs.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;

class UserStorySortActivity$19$1 implements View.OnClickListener {
  final UserStorySortActivity$19 this$1;
  final CommonViewHolder val$holder;

  UserStorySortActivity$19$1(UserStorySortActivity$19 adapter, CommonViewHolder holder) {
    this.this$1 = adapter;
    this.val$holder = holder;
  }

  @Override
  public void onClick(View view) {
    // The album is read from the adapter at the holder's position at click time; a null album_id
    // would throw at the equals call.
    String albumId = ((Album)this.this$1.this$0.mUserAlbumNameAdapter.getItem(this.val$holder.getPosition())).album_id;
    if (!albumId.equals(this.this$1.this$0.mStorySortTypeAlbumId)) {
      this.this$1.this$0.mStorySortTypeAlbumId = albumId;
      PreferenceHelper.putString("PREFERENCE_KEY_USER_STORY_TYPE_SERIES_SORT", this.this$1.this$0.mStorySortTypeAlbumId);
      this.val$holder.getView(2131559022).setVisibility(0);
      ((TextView)this.val$holder.getView(2131559021)).setTextColor(this.this$1.this$0.getResources().getColor(2131493023));
      this.this$1.this$0.mCurIndex = 1;
      this.this$1.this$0.requestUserStory(this.this$1.this$0.mCurIndex, this.this$1.this$0.getRequestParams());
      // Rebinding runs the adapter's convert for every row, so the row selected before loses its
      // marker and highlight.
      this.this$1.notifyDataSetChanged();
      this.this$1.this$0.checkSelectAlbumNameMask();
    } else {
      if (!albumId.equals(this.this$1.this$0.mStorySortTypeAlbumId)) {
        return;
      }
      // Clicking the selected album again clears the album filter
      this.this$1.this$0.mStorySortTypeAlbumId = "0";
      PreferenceHelper.putString("PREFERENCE_KEY_USER_STORY_TYPE_SERIES_SORT", this.this$1.this$0.mStorySortTypeAlbumId);
      this.val$holder.getView(2131559022).setVisibility(4);
      ((TextView)this.val$holder.getView(2131559021)).setTextColor(ModeManager.getColor(this.this$1.mContext, ModeManager.color_list_item_subtitle_text));
      this.this$1.this$0.layoutStorySeriesSort.performClick();
    }
  }
}
