/*
 * Provides one shared, stateless touch listener: each touch passes the view and event to
 * ReaderActionBarView.access$2200, whose boolean is returned as the consumed flag.
 */
package com.torsavel.hs.view.read.fbreader;

import android.view.MotionEvent;
import android.view.View;

final class ReaderActionBarTouchListener implements View.OnTouchListener {

  private static final ReaderActionBarTouchListener INSTANCE = new ReaderActionBarTouchListener();

  private ReaderActionBarTouchListener() {
  }

  public static View.OnTouchListener getInstance() {
    return INSTANCE;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return ReaderActionBarView.access$2200(view, event);
  }
}
