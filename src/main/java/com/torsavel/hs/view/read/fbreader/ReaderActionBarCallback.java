package com.torsavel.hs.view.read.fbreader;

/**
 * Callback bound to one ReaderActionBarView; each a() call goes to access$2300.
 */
final class ReaderActionBarCallback implements org.e.a.b_2.b_3 {

  private final ReaderActionBarView actionBar;

  private ReaderActionBarCallback(ReaderActionBarView actionBar) {
    this.actionBar = actionBar;
  }

  public static org.e.a.b_2.b_3 create(ReaderActionBarView actionBar) {
    return new ReaderActionBarCallback(actionBar);
  }

  @Override public void a() {
    ReaderActionBarView.access$2300(actionBar);
  }
}
