/*
 * Load-more callback for the album-name list. It requests the page after mSeriesNameCurIndex,
 * which is updated when a page reply is applied.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.ui.widget.LoadListView.OnLoadLister;

class UserStorySortActivity$18 implements OnLoadLister {
  final UserStorySortActivity this$0;

  UserStorySortActivity$18(UserStorySortActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public void onLoad() {
    this.this$0.requestUserSeriesName(1 + this.this$0.mSeriesNameCurIndex);
  }
}
