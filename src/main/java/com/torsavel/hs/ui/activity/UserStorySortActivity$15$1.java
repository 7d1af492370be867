/*
 * Key listener for the progress dialog shown while a series is deleted. Releasing Back (keyCode 4
 * with action 1, ACTION_UP) dismisses the dialog, calls the activity's exit() and consumes the
 * key.
 */
package com.torsavel.hs.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UserStorySortActivity$15$1 implements DialogInterface.OnKeyListener {
  final UserStorySortActivity$15 this$1;

  UserStorySortActivity$15$1(UserStorySortActivity$15 clickListener) {
    this.this$1 = clickListener;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if ((keyCode == 4) && (1 == event.getAction())) {
      dialog.dismiss();
      this.this$1.this$0.exit();
      return true;
    }
    return false;
  }
}
