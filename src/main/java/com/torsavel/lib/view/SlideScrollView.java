/*
 * ScrollView that forwards each scroll change to one listener and tracks a downward drag made
 * while scrolled to the top. Each move reports the pixel distance below where the drag began, and
 * lifting or cancelling the gesture ends it. The touch handling only observes, and the event still
 * goes to ScrollView.
 */
package com.torsavel.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports scrolling, and a pull down past its top (a slide) until it is let go.
 */
public class SlideScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);

        void onSlide(SlideScrollView view, int distance);

        void onSlideFinished();
    }

    private OnScrollListener listener;
    /**
     * Y where the current pull began, or -1 when no pull is being tracked.
     */
    private float slideStartY = -1;

    public SlideScrollView(Context context) {
        super(context);
    }

    public SlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Pulls are counted only while the content sits at its top, so a move made further
                // down does not start one.
                if (getScrollY() == 0) {
                    if (slideStartY < 0) {
                        slideStartY = ev.getY();
                    }
                    // A pull begun at y = 120 that reaches y = 200 reports 80. Moving back above
                    // the start gives zero or less, which is not reported.
                    int distance = (int) (ev.getY() - slideStartY);
                    if (distance > 0 && listener != null) {
                        listener.onSlide(this, distance);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onSlideFinished follows any tracked pull, even one whose distance never became
                // positive.
                if (slideStartY >= 0 && listener != null) {
                    listener.onSlideFinished();
                }
                slideStartY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
