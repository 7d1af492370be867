package com.torsavel.hs.view.read.fbreader;

/**
 * Callback bound to one ReaderActionBarView; each a() call goes to access$2500.
 */
final class ReaderActionBarCallbackB implements org.e.a.b_2.a_2 {

  private final ReaderActionBarView actionBar;

  private ReaderActionBarCallbackB(ReaderActionBarView actionBar) {
    this.actionBar = actionBar;
  }

  public static org.e.a.b_2.a_2 create(ReaderActionBarView actionBar) {
    return new ReaderActionBarCallbackB(actionBar);
  }

  @Override public void a() {
    ReaderActionBarView.access$2500(actionBar);
  }
}
