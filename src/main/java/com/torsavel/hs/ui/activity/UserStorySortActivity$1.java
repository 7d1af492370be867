/*
 * Runnable that restarts the activity's list from page one: it turns on the refresh indicator,
 * turns off load-more, and requests stories when mStorySort is 0, or series otherwise.
 */
package com.torsavel.hs.ui.activity;

class UserStorySortActivity$1 implements Runnable {
  final UserStorySortActivity this$0;

  UserStorySortActivity$1(UserStorySortActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public void run() {
    this.this$0.mRefreshLayout.setPullRefresh(true);
    this.this$0.mRefreshLayout.setPullMore(false);
    this.this$0.mCurIndex = 1;
    if (this.this$0.mStorySort == 0) {
      this.this$0.requestUserStory(this.this$0.mCurIndex,
          this.this$0.getRequestParams());
    } else
      this.this$0.requestUserSeries(this.this$0.mCurIndex);
  }
}
