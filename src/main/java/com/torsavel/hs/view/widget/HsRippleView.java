/*
 * A FrameLayout whose three constructors all call init, which is empty, so it adds nothing to the
 * base layout.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HsRippleView extends FrameLayout{

    public HsRippleView(Context context) {
        super(context);
        init(context);
    }

    public HsRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HsRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The one setup point shared by every constructor; it has no body.
     */
    private void init(Context context){

    }
}
