/*
 * Click listener for the last tag child that passes the clicked view to
 * CoverImagePresenter.toggleIcon, which flips the input field and swaps its icon.
 */
package com.torsavel.hs.view.write.create;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
  private final CoverImagePresenter owner;

  private ToggleClickListener(CoverImagePresenter owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(CoverImagePresenter owner) {
    return new ToggleClickListener(owner);
  }

  @Override
  public void onClick(View v) {
    owner.toggleIcon(v);
  }
}
