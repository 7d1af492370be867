/*
 * Adapts one ReaderBottomMenu to View.OnClickListener: create() binds the menu, and each click
 * passes that menu and the clicked view to ReaderBottomMenu.access$2500.
 */
package com.torsavel.hs.view.read.fbreader;

import android.view.View;

final class BottomMenuClickListenerC implements View.OnClickListener {

  private final ReaderBottomMenu menu;

  private BottomMenuClickListenerC(ReaderBottomMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(ReaderBottomMenu menu) {
    return new BottomMenuClickListenerC(menu);
  }

  @Override public void onClick(View view) {
    ReaderBottomMenu.access$2500(menu, view);
  }
}
