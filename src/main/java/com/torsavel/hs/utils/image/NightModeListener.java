/*
 * Called by NightModeManager.setNight on each registered listener after the mode has changed.
 */
package com.torsavel.hs.utils.image;

public interface NightModeListener {
    void onNightModeChanged();
}
