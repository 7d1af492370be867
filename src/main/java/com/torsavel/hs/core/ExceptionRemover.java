/*
 * Runnable that dismisses an HsActivity's exception view and empties the layout container that
 * held it. HsActivity.removeExceptionView creates it and runs it on the UI thread.
 */
package com.torsavel.hs.core;

import android.view.ViewGroup;

final class ExceptionRemover implements Runnable {

  private final HsActivity activity;

  private ExceptionRemover(HsActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(final HsActivity activity) {
    return new ExceptionRemover(activity);
  }

  @Override
  public void run() {
    if (activity.exceptionView != null) {
      activity.exceptionView.dismiss();
      // A container id of -1 means the activity has no container, so there is nothing to empty.
      if (activity.getExceptionContainerId() != -1) {
        ((ViewGroup) activity.binding.getRoot().findViewById(activity.getExceptionContainerId())).removeAllViews();
      }
    }
  }
}
