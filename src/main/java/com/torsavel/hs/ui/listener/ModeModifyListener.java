package com.torsavel.hs.ui.listener;

/**
 * Told when the day/night mode changes (ModeManager.setMode), through ModeModifyReceiver.
 */
public interface ModeModifyListener {
    void onModeModifyListener();
}
