package com.torsavel.hs.view.read.fbreader;

/**
 * Callback bound to one ReaderBottomMenu; each a() call goes to access$2400.
 */
final class BottomMenuCallback implements org.e.a.b_2.b_3 {

  private final ReaderBottomMenu menu;

  private BottomMenuCallback(ReaderBottomMenu menu) {
    this.menu = menu;
  }

  public static org.e.a.b_2.b_3 create(ReaderBottomMenu menu) {
    return new BottomMenuCallback(menu);
  }

  @Override public void a() {
    ReaderBottomMenu.access$2400(menu);
  }
}
