/*
 * Click listener on the cover image that opens the camera-or-album dialog through
 * CoverImagePresenter.showImageDialog, ignoring the clicked view.
 */
package com.torsavel.hs.view.write.create;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
  private final CoverImagePresenter owner;

  private ShowDialogClickListener(CoverImagePresenter owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(CoverImagePresenter owner) {
    return new ShowDialogClickListener(owner);
  }

  @Override
  public void onClick(View v) {
    owner.showImageDialog();
  }
}
