/*
 * Delayed task posted by ErrorThenCallback; when run after the one-second hold, it fires the
 * stored callback to end the error display.
 */
package com.torsavel.hs.view.widget.refresh;

import org.view.animation.AnimationListener.Stop;

final class FinishErrorTask implements Runnable {
    private final Stop callback;

    private FinishErrorTask(Stop callback) {
        this.callback = callback;
    }

    public static Runnable create(Stop callback) {
        return new FinishErrorTask(callback);
    }

    @Override
    public void run() {
        callback.onStop();
    }
}
