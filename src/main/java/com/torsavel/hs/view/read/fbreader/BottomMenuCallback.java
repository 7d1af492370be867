package com.torsavel.hs.view.read.fbreader;

/**
 * Callback bound to one ReaderBottomMenu; each onStop() call goes to access$2400.
 */
final class BottomMenuCallback implements org.view.animation.AnimationListener.Stop {

  private final ReaderBottomMenu menu;

  private BottomMenuCallback(ReaderBottomMenu menu) {
    this.menu = menu;
  }

  public static org.view.animation.AnimationListener.Stop create(ReaderBottomMenu menu) {
    return new BottomMenuCallback(menu);
  }

  @Override public void onStop() {
    ReaderBottomMenu.access$2400(menu);
  }
}
