/*
 * Adapts a UserCenterView to View.OnClickListener. Each click is handed unchanged to the view's
 * onClick, and instances are made only through create.
 */
package com.torsavel.hs.view.user;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
  private final UserCenterView presenter;

  private FragmentClickListener(UserCenterView presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(UserCenterView presenter) {
    return new FragmentClickListener(presenter);
  }

  @Override public void onClick(View view) {
    presenter.onClick(view);
  }
}
