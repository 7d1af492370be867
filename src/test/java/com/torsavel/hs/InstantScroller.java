package com.torsavel.hs;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's part for scroll animations: they end at once. The paused looper's clock stands still
 * while it idles, so a scroller that re-posts itself until its animation ends (pull-to-refresh)
 * would never finish. Registered for every test in robolectric.properties.
 */
@Implements(Scroller.class)
public class InstantScroller {
  @RealObject private Scroller real;

  @Implementation
  protected boolean computeScrollOffset() {
    if (real.isFinished()) return false;
    real.abortAnimation();
    return true;
  }
}
