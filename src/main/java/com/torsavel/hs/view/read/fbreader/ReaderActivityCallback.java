/*
 * Lets one ReaderActivity act as a ReaderPanelController.Callback: onComplete(), which
 * fadeOutScreenshot calls once its overlay is in place, goes to ReaderActivity.access$2400.
 */
package com.torsavel.hs.view.read.fbreader;

final class ReaderActivityCallback implements ReaderPanelController.Callback {

  private final ReaderActivity activity;

  private ReaderActivityCallback(ReaderActivity activity) {
    this.activity = activity;
  }

  public static ReaderPanelController.Callback create(ReaderActivity activity) {
    return new ReaderActivityCallback(activity);
  }

  @Override public void onComplete() {
    ReaderActivity.access$2400(activity);
  }
}
