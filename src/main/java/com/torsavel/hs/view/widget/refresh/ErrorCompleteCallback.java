package com.torsavel.hs.view.widget.refresh;

import org.e.a.b_2.b_3;

/**
 * The final step of the error sequence, run after the one-second hint.
 */
final class ErrorCompleteCallback implements b_3 {
    private final SwipeHeaderViewLayout layout;

    private ErrorCompleteCallback(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static b_3 create(SwipeHeaderViewLayout layout) {
        return new ErrorCompleteCallback(layout);
    }

    @Override
    public void a() {
        layout.g();
    }
}
