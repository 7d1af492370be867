/*
 * End of the reset path: once finishReset has restored the header, this calls the layout's
 * refreshComplete.
 */
package com.torsavel.hs.view.widget.refresh;

import org.view.animation.AnimationListener.Stop;

final class ResetCompleteCallback implements Stop {
    private final SwipeHeaderViewLayout layout;

    private ResetCompleteCallback(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static Stop create(SwipeHeaderViewLayout layout) {
        return new ResetCompleteCallback(layout);
    }

    @Override
    public void onStop() {
        layout.refreshComplete();
    }
}
