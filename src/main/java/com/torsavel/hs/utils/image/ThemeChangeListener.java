/*
 * Receives the theme path that NightModeManager.onThemeChanged passes on to each registered theme
 * listener.
 */
package com.torsavel.hs.utils.image;

public interface ThemeChangeListener {
    void onThemeChanged(String path);
}
