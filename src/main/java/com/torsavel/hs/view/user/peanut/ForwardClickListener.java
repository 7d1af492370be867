/*
 * Turns a click on any view into a call to PeanutTaskViews.buttonClickListener with the stored
 * task button as the clicked view, so the activity's switch on view id sees that button's id.
 */
package com.torsavel.hs.view.user.peanut;

import android.view.View;
import android.widget.Button;

final class ForwardClickListener implements View.OnClickListener {
    private final PeanutTaskViews taskViews;
    private final Button button;

    private ForwardClickListener(PeanutTaskViews viewHolder, Button btnTaskState) {
        this.taskViews = viewHolder;
        this.button = btnTaskState;
    }

    public static View.OnClickListener create(PeanutTaskViews viewHolder, Button btnTaskState) {
        return new ForwardClickListener(viewHolder, btnTaskState);
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not when this object is created.
        taskViews.buttonClickListener.onClick(button);
    }
}
