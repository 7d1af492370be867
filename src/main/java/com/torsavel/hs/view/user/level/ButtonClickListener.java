/*
 * Turns a task button into a click handler. A tap forwards that button, not the tapped view, to
 * the renderer's shared clickListener.
 */
package com.torsavel.hs.view.user.level;

import android.view.View;
import android.widget.Button;

final class ButtonClickListener implements View.OnClickListener {
    private final LevelRenderer renderer;
    private final Button button;

    private ButtonClickListener(LevelRenderer renderer, Button button) {
        this.renderer = renderer;
        this.button = button;
    }

    public static View.OnClickListener create(LevelRenderer renderer, Button button) {
        return new ButtonClickListener(renderer, button);
    }

    @Override
    public void onClick(View view) {
        // clickListener is read at click time, so this always reaches the listener the renderer
        // holds at that moment.
        renderer.clickListener.onClick(button);
    }
}
