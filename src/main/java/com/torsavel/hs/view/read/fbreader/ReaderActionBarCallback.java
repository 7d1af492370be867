/*
 * Adapts one ReaderActionBarView to the animation stop listener: create() binds the action bar,
 * and each time the animation stops, ReaderActionBarView.access$2300 is called with that bar.
 */
package com.torsavel.hs.view.read.fbreader;

/**
 * Callback bound to one ReaderActionBarView; each onStop() call goes to access$2300.
 */
final class ReaderActionBarCallback implements org.view.animation.AnimationListener.Stop {

  private final ReaderActionBarView actionBar;

  private ReaderActionBarCallback(ReaderActionBarView actionBar) {
    this.actionBar = actionBar;
  }

  public static org.view.animation.AnimationListener.Stop create(ReaderActionBarView actionBar) {
    return new ReaderActionBarCallback(actionBar);
  }

  @Override public void onStop() {
    ReaderActionBarView.access$2300(actionBar);
  }
}
