package com.torsavel.hs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part for scroll animations: each step of one is a frame. The paused looper's clock stands
 * still while it idles, so a scroller that re-posts itself until its animation ends (pull-to-refresh)
 * would never finish; here each step moves the animation on by a frame's time, and it ends after as
 * many steps as its duration has frames. Registered for every test in robolectric.properties.
 */
@Implements(Scroller.class)
public class FrameScroller {
  private static final long FRAME_MS = 16;

  @RealObject private Scroller real;

  @Implementation
  protected boolean computeScrollOffset() {
    ScrollerReflector scroller = reflector(ScrollerReflector.class, real);
    scroller.setStartTime(scroller.getStartTime() - FRAME_MS);
    return scroller.computeScrollOffset();
  }

  @ForType(Scroller.class)
  interface ScrollerReflector {
    @Accessor("mStartTime")
    long getStartTime();

    @Accessor("mStartTime")
    void setStartTime(long startTime);

    @Direct
    boolean computeScrollOffset();
  }
}
