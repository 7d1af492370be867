package com.torsavel.hs.view.read.fbreader;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so it does not reach the views below the panel.
 */
final class PanelTouchConsumer implements View.OnTouchListener {
    /**
     * The listener holds no state, so every panel shares this one instance.
     */
    private static final PanelTouchConsumer INSTANCE = new PanelTouchConsumer();

    private PanelTouchConsumer() { }

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true takes the whole gesture, so touches on the panel's empty space never
        // reach the page behind it.
        return true;
    }
}
