/*
 * Delayed task posted by CompleteThenCallback; when run after the one-second hold, it fires the
 * stored callback to end the success display.
 */
package com.torsavel.hs.view.widget.refresh;

import org.view.animation.AnimationListener.Stop;

final class FinishCompleteTask implements Runnable {
    private final Stop callback;

    private FinishCompleteTask(Stop callback) {
        this.callback = callback;
    }

    public static Runnable create(Stop callback) {
        return new FinishCompleteTask(callback);
    }

    @Override
    public void run() {
        callback.onStop();
    }
}
