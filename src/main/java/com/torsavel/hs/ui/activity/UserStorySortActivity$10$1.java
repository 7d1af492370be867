/*
 * Runnable that the page-one series handler posts through the activity's handler to scroll the
 * list view back to its first row.
 */
package com.torsavel.hs.ui.activity;

class UserStorySortActivity$10$1 implements Runnable {
  final UserStorySortActivity$10 this$1;

  UserStorySortActivity$10$1(UserStorySortActivity$10 listener) {
    this.this$1 = listener;
  }

  @Override
  public void run() {
    this.this$1.this$0.mRefreshLayout.getListView().setSelection(0);
  }
}
