/*
 * Stop listener for the slide-back animation started in onRefreshComplete. When that animation
 * ends, it switches the header to its success look. It then posts a task that calls the wrapped
 * callback one second later.
 */
package com.torsavel.hs.view.widget.refresh;

import org.view.animation.AnimationListener.Stop;

final class CompleteThenCallback implements Stop {
    private final RefreshHeaderView header;
    private final Stop callback;

    private CompleteThenCallback(RefreshHeaderView header, Stop callback) {
        this.header = header;
        this.callback = callback;
    }

    public static Stop create(RefreshHeaderView header, Stop callback) {
        return new CompleteThenCallback(header, callback);

    }

    @Override
    public void onStop() {
        header.showCompleteHeader();
        // The success look stays on screen for this hold before the caller's callback runs.
        header.imageView.postDelayed(FinishCompleteTask.create(callback), 1000L);
    }
}
