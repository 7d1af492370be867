/*
 * Touch listener that hides layoutFrame (visibility 4, INVISIBLE) on any touch event and returns
 * true to consume it.
 */
package com.torsavel.hs.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class UserStorySortActivity$17 implements View.OnTouchListener {
  final UserStorySortActivity this$0;

  UserStorySortActivity$17(UserStorySortActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    this.this$0.layoutFrame.setVisibility(4);
    return true;
  }
}
