/*
 * Wraps one ReaderActionBarView as a Runnable; create() binds the bar, and each run() calls
 * ReaderActionBarView.access$2400 with it.
 */
package com.torsavel.hs.view.read.fbreader;

final class ReaderActionBarRunnableA implements Runnable {

  private final ReaderActionBarView actionBar;

  private ReaderActionBarRunnableA(ReaderActionBarView actionBar) {
    this.actionBar = actionBar;
  }

  public static Runnable create(ReaderActionBarView actionBar) {
    return new ReaderActionBarRunnableA(actionBar);
  }

  @Override public void run() {
    ReaderActionBarView.access$2400(actionBar);
  }
}
