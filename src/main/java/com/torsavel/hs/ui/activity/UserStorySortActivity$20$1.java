/*
 * Resizes listViewAlbumName once page one arrives, then scrolls it to the top. The height is the
 * item dimension times the album count, up to a ceiling. For example, 3 albums give three rows of
 * height and 12 give five. A count of 0 gives height 0.
 */
package com.torsavel.hs.ui.activity;

import android.view.ViewGroup;

class UserStorySortActivity$20$1 implements Runnable {
  final UserStorySortActivity$20 this$1;
  final int val$tempAlbumNameCount;

  UserStorySortActivity$20$1(UserStorySortActivity$20 listener, int albumNameCount) {
    this.this$1 = listener;
    this.val$tempAlbumNameCount = albumNameCount;
  }

  @Override
  public void run() {
    ViewGroup.LayoutParams layoutParams = this.this$1.this$0.listViewAlbumName.getLayoutParams();
    int itemHeight = this.this$1.this$0.mContext.getResources().getDimensionPixelOffset(2131296470);
    // The list is at most five rows high
    if (this.val$tempAlbumNameCount > 5)
      layoutParams.height = (itemHeight * 5);
    else
      layoutParams.height = (itemHeight * this.val$tempAlbumNameCount);
    this.this$1.this$0.listViewAlbumName.setLayoutParams(layoutParams);
    this.this$1.this$0.listViewAlbumName.setSelection(0);
  }
}
