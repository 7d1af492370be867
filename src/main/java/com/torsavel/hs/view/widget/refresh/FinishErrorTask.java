package com.torsavel.hs.view.widget.refresh;

import org.e.a.b_2.b_3;

/**
 * Delayed hand-off to the caller once the error hint has been shown.
 */
final class FinishErrorTask implements Runnable {
    private final b_3 callback;

    private FinishErrorTask(b_3 callback) {
        this.callback = callback;
    }

    public static Runnable create(b_3 callback) {
        return new FinishErrorTask(callback);
    }

    @Override
    public void run() {
        callback.a();
    }
}
