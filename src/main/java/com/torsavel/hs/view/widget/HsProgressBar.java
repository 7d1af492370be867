/*
 * A NumberProgressBar with hidden percentage text and 4.5 dp bars on both sides. init applies the
 * sizes and the starting progress, then calls onNightModeChanged to set the first colors, and that
 * same method sets them again when the theme changes.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.torsavel.hs.R;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.image.NightModeListener;
import com.torsavel.hs.utils.image.NightModeManager;

public class HsProgressBar extends NumberProgressBar implements NightModeListener {

    public HsProgressBar(Context context) {
        super(context);
        init(context);
    }

    public HsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setProgressTextVisibility(ProgressTextVisibility.Invisible);
        setReachedBarHeight(AndroidUtils.dpToPx(context, 4.5f));
        setUnreachedBarHeight(AndroidUtils.dpToPx(context, 4.5f));

        // The bar starts half filled, at progress 50 out of a maximum of 100.
        setProgress(50);
        setMax(100);

        onNightModeChanged();
    }

    @Override
    public void onNightModeChanged() {

        int bg_color = NightModeManager.getInstance().getColor(R.color.error_hint);
        int progress_color = NightModeManager.getInstance().getColor(R.color.h3);

        // The filled part gets the error_hint color and the unfilled part gets h3.
        setReachedBarColor(bg_color);
        setUnreachedBarColor(progress_color);
    }
}
