/*
 * Thin Switch subclass: setBackDrawable sets the track drawable, and setCheckedImmediately changes
 * the state and then jumps the drawables to it, so no transition plays.
 */
package com.torsavel.lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the settings rows.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackDrawable(Drawable drawable) {
        setTrackDrawable(drawable);
    }

    /**
     * Sets the state without the sliding animation.
     */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        // Must come after setChecked, because it snaps the drawables to the state just set.
        jumpDrawablesToCurrentState();
    }
}
