/*
 * A MaterialRippleLayout with fixed ripple settings and a ripple color that follows the theme.
 * init sets the alpha, duration, overlay and the tone color from NightModeManager, and
 * onNightModeChanged reads that color again.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.balysv.materialripple.MaterialRippleLayout;
import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightModeListener;
import com.torsavel.hs.utils.image.NightModeManager;

public class HsHomeBottomRipple extends MaterialRippleLayout implements NightModeListener{

    private Context context;

    public HsHomeBottomRipple(Context context) {
        super(context);
        init(context);
    }

    public HsHomeBottomRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HsHomeBottomRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;

        // These setters run after the super constructor has read any attributes, so they replace
        // ripple values set in XML.
        setRippleAlpha(60);
        setRippleColor(NightModeManager.getInstance().getColor(R.color.tone));
        setRippleDuration(130);
        setHovered(true);
        setRippleOverlay(true);
    }

    @Override
    public void onNightModeChanged() {
        setRippleColor(NightModeManager.getInstance().getColor(R.color.tone));
    }
}
