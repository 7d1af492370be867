/*
 * Wraps one ReaderActionBarView as a Runnable; create() binds the bar, and each run() calls
 * ReaderActionBarView.access$2100 with it.
 */
package com.torsavel.hs.view.read.fbreader;

final class ReaderActionBarRunnableB implements Runnable {

  private final ReaderActionBarView actionBar;

  private ReaderActionBarRunnableB(ReaderActionBarView actionBar) {
    this.actionBar = actionBar;
  }

  public static Runnable create(ReaderActionBarView actionBar) {
    return new ReaderActionBarRunnableB(actionBar);
  }

  @Override public void run() {
    ReaderActionBarView.access$2100(actionBar);
  }
}
