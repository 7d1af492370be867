package com.torsavel.hs;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Scroll animations end at once: the paused looper's clock stands still while it idles, so a
 * scroller that re-posts itself until its animation ends (pull-to-refresh) would never finish.
 * Use with @Config(shadows = InstantScroller.class).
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
