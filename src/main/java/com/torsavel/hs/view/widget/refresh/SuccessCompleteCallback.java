package com.torsavel.hs.view.widget.refresh;

import org.e.a.b_2.b_3;

/**
 * The final step of the success sequence, run after the one-second hint.
 */
final class SuccessCompleteCallback implements b_3 {
    private final SwipeHeaderViewLayout layout;

    private SuccessCompleteCallback(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static b_3 create(SwipeHeaderViewLayout layout) {
        return new SuccessCompleteCallback(layout);
    }

    @Override
    public void a() {
        layout.g();
    }
}
