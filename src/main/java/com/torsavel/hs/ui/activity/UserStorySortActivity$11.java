/*
 * Item-click handler for the series list. It turns the clicked position into an adapter index by
 * subtracting the list's header views, and clicks on headers are ignored. It then opens
 * UserAlbumDetailActivity for the album, but only when album_id is non-empty and parses to a
 * positive number.
 */
package com.torsavel.hs.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.torsavel.hs.network.parser.Album;

class UserStorySortActivity$11 implements AdapterView.OnItemClickListener {
  final UserStorySortActivity this$0;

  UserStorySortActivity$11(UserStorySortActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    int index = position - this.this$0.mListView.getHeaderViewsCount();
    if (index >= 0) {
      Album album = (Album)this.this$0.mUserSeriesAdapter.getItem(index);
      if ((album != null) && (!TextUtils.isEmpty(album.album_id)) && (Integer.parseInt(album.album_id) > 0))
        UserAlbumDetailActivity.launch(this.this$0, 0, Integer.parseInt(album.album_id), album.title, 4099);
    }
  }
}
