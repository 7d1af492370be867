/*
 * Wraps one ReaderActivity as a Runnable; create() binds the activity, and each run() calls
 * ReaderActivity.access$2100 with it.
 */
package com.torsavel.hs.view.read.fbreader;

final class ReaderActivityRunnableC implements Runnable {

  private final ReaderActivity activity;

  private ReaderActivityRunnableC(ReaderActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ReaderActivity activity) {
    return new ReaderActivityRunnableC(activity);
  }

  @Override public void run() {
    ReaderActivity.access$2100(activity);
  }
}
