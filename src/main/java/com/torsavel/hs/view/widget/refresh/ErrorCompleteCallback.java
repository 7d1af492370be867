/*
 * Last step of the error path: once the error header has held for its delay, this calls the
 * layout's refreshComplete so the frame can finish the refresh.
 */
package com.torsavel.hs.view.widget.refresh;

import org.view.animation.AnimationListener.Stop;

final class ErrorCompleteCallback implements Stop {
    private final SwipeHeaderViewLayout layout;

    private ErrorCompleteCallback(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static Stop create(SwipeHeaderViewLayout layout) {
        return new ErrorCompleteCallback(layout);
    }

    @Override
    public void onStop() {
        layout.refreshComplete();
    }
}
