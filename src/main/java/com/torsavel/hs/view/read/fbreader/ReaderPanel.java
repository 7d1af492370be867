/*
 * Common contract for reader overlays: a theme refresh, one click listener, show and hide, plus a
 * shared animation duration of 300.
 */
package com.torsavel.hs.view.read.fbreader;

import android.support.annotation.Nullable;
import android.view.View;

interface ReaderPanel {
    int ANIMATION_DURATION = 300;

    void applyTheme();

    void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * 显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();
}
