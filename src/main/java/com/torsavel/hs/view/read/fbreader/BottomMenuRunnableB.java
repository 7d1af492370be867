/*
 * Wraps one ReaderBottomMenu as a Runnable; create() binds the menu, and each run() calls
 * ReaderBottomMenu.access$2100 with it.
 */
package com.torsavel.hs.view.read.fbreader;

final class BottomMenuRunnableB implements Runnable {

  private final ReaderBottomMenu menu;

  private BottomMenuRunnableB(ReaderBottomMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(ReaderBottomMenu menu) {
    return new BottomMenuRunnableB(menu);
  }

  @Override public void run() {
    ReaderBottomMenu.access$2100(menu);
  }
}
