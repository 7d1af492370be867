package com.torsavel.hs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's clock for scroll animations: on a device a frame's time passes between two steps of a
 * Scroller; under the paused looper it would not, and a view that re-posts itself until its scroll
 * ends (the pull-to-refresh header) would never finish. Each step lets one frame (16 ms) pass.
 */
@Implements(Scroller.class)
public class ShadowFrameScroller {
  @RealObject private Scroller real;

  @Implementation
  protected boolean computeScrollOffset() {
    ShadowSystemClock.advanceBy(Duration.ofMillis(16));
    return reflector(ScrollerReflector.class, real).computeScrollOffset();
  }

  @ForType(Scroller.class)
  interface ScrollerReflector {
    @Direct
    boolean computeScrollOffset();
  }
}
