/*
 * Wraps one ReaderBottomMenu as a Runnable; create() binds the menu, and each run() calls
 * ReaderBottomMenu.access$2600 with it.
 */
package com.torsavel.hs.view.read.fbreader;

final class BottomMenuRunnableA implements Runnable {

  private final ReaderBottomMenu menu;

  private BottomMenuRunnableA(ReaderBottomMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(ReaderBottomMenu menu) {
    return new BottomMenuRunnableA(menu);
  }

  @Override public void run() {
    ReaderBottomMenu.access$2600(menu);
  }
}
