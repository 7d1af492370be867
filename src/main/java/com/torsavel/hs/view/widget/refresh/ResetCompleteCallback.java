package com.torsavel.hs.view.widget.refresh;

import org.e.a.b_2.b_3;

/**
 * The final step after finishReset; it calls back into the layout.
 */
final class ResetCompleteCallback implements b_3 {
    private final SwipeHeaderViewLayout layout;

    private ResetCompleteCallback(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static b_3 create(SwipeHeaderViewLayout layout) {
        return new ResetCompleteCallback(layout);
    }

    @Override
    public void a() {
        layout.g();
    }
}
