/*
 * Click listener for the submit button that passes the clicked view to
 * CoverImagePresenter.confirmTag, which adds the typed text as a new tag.
 */
package com.torsavel.hs.view.write.create;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
  private final CoverImagePresenter owner;

  private ConfirmClickListener(CoverImagePresenter owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(CoverImagePresenter owner) {
    return new ConfirmClickListener(owner);
  }

  @Override
  public void onClick(View v) {
    owner.confirmTag(v);
  }
}
