/*
 * Touch listener that claims every touch, so a view using it keeps touches from passing through to
 * what lies beneath. One shared instance serves all callers because it holds no state.
 */
package com.torsavel.hs.view.read.fbreader;

import android.view.MotionEvent;
import android.view.View;

/**
 * 事件消费
 */

final class ConsumeTouchListener implements View.OnTouchListener {
    private static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    private ConsumeTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true marks the event as handled for every action, down through up.
        return true;
    }
}
