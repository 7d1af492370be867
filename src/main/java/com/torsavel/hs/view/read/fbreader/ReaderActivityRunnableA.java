/*
 * Wraps one ReaderActivity as a Runnable; create() binds the activity, and each run() calls
 * ReaderActivity.access$2300 with it.
 */
package com.torsavel.hs.view.read.fbreader;

final class ReaderActivityRunnableA implements Runnable {

  private final ReaderActivity activity;

  private ReaderActivityRunnableA(ReaderActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ReaderActivity activity) {
    return new ReaderActivityRunnableA(activity);
  }

  @Override public void run() {
    ReaderActivity.access$2300(activity);
  }
}
