/*
 * Pager title view whose colors come from the NightModeManager singleton: title_hint for the
 * normal text and title_text for the clipped, highlighted part. Colors are set in the constructor
 * and set again on each onNightModeChanged call, so the view follows theme switches for as long as
 * it is notified.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightModeListener;
import com.torsavel.hs.utils.image.NightModeManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class ThemedTitleView extends ClipPagerTitleView implements NightModeListener {
    public ThemedTitleView(Context context) {
        super(context);
        applyThemeColors();
    }

    private void applyThemeColors() {
        NightModeManager manager = NightModeManager.getInstance();
        // Colors are fetched through the manager on every call rather than cached, so each call
        // picks up the current mode's values.
        setTextColor(manager.getColor(R.color.title_hint));
        setClipColor(manager.getColor(R.color.title_text));
    }

    @Override
    public void onNightModeChanged() {
        applyThemeColors();
    }
}
