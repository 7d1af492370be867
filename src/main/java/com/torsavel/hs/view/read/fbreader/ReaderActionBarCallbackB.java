/*
 * Adapts one ReaderActionBarView to the animation start listener: create() binds the action bar,
 * and each time the animation starts, ReaderActionBarView.access$2500 is called with that bar.
 */
package com.torsavel.hs.view.read.fbreader;

/**
 * Callback bound to one ReaderActionBarView; each onStart() call goes to access$2500.
 */
final class ReaderActionBarCallbackB implements org.view.animation.AnimationListener.Start {

  private final ReaderActionBarView actionBar;

  private ReaderActionBarCallbackB(ReaderActionBarView actionBar) {
    this.actionBar = actionBar;
  }

  public static org.view.animation.AnimationListener.Start create(ReaderActionBarView actionBar) {
    return new ReaderActionBarCallbackB(actionBar);
  }

  @Override public void onStart() {
    ReaderActionBarView.access$2500(actionBar);
  }
}
