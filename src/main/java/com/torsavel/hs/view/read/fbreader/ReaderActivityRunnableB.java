/*
 * Wraps one ReaderActivity as a Runnable; create() binds the activity, and each run() calls
 * ReaderActivity.access$2200 with it.
 */
package com.torsavel.hs.view.read.fbreader;

final class ReaderActivityRunnableB implements Runnable {

  private final ReaderActivity activity;

  private ReaderActivityRunnableB(ReaderActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ReaderActivity activity) {
    return new ReaderActivityRunnableB(activity);
  }

  @Override public void run() {
    ReaderActivity.access$2200(activity);
  }
}
