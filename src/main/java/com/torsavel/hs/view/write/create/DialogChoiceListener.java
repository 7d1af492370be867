/*
 * Handles the choice made in the select-image dialog: index 0 asks the owner's listener for the
 * camera, and index 1 asks it for the album. Other indexes, or a missing listener, do nothing, and
 * the owner's dialog is dismissed after every choice.
 */
package com.torsavel.hs.view.write.create;

import android.content.DialogInterface;

final class DialogChoiceListener implements DialogInterface.OnClickListener {
  private final CoverImagePresenter owner;

  private DialogChoiceListener(CoverImagePresenter owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnClickListener create(CoverImagePresenter owner) {
    return new DialogChoiceListener(owner);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        if (owner.listener != null) {
          owner.listener.onCameraSelected();
        }
        break;
      case 1:
        if (owner.listener != null) {
          owner.listener.onAlbumSelected();
        }
        break;
    }
    owner.imageDialog.dismiss();
  }
}
