/*
 * End of the success path: once the success look has held for its delay, this calls the layout's
 * refreshComplete.
 */
package com.torsavel.hs.view.widget.refresh;

import org.view.animation.AnimationListener.Stop;

final class SuccessCompleteCallback implements Stop {
    private final SwipeHeaderViewLayout layout;

    private SuccessCompleteCallback(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static Stop create(SwipeHeaderViewLayout layout) {
        return new SuccessCompleteCallback(layout);
    }

    @Override
    public void onStop() {
        layout.refreshComplete();
    }
}
