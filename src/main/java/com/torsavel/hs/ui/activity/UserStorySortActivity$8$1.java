/*
 * Scrolls the story list back to its first row. It is posted through the activity's handler right
 * after a page-1 reset, so it runs after the adapter change.
 */
package com.torsavel.hs.ui.activity;

class UserStorySortActivity$8$1 implements Runnable {
    final UserStorySortActivity$8 listener;

    UserStorySortActivity$8$1(UserStorySortActivity$8 this$1) {
        this.listener = this$1;
    }

    @Override
    public void run() {
        listener.activity.mRefreshLayout.getListView().setSelection(0);
    }
}
