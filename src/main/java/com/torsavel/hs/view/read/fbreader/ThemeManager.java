/*
 * Resolves app resources with an optional night variant. A resource id is turned into its name
 * through NightModeManager's id-name map; while night mode is on, names containing "_hsf" get
 * "_night" appended, and the result is looked up by name in the app package. The shared instance
 * reads the app context's resources once, when the class loads; ReaderPanelController sets the
 * night flag from preferences.
 */
package com.torsavel.hs.view.read.fbreader;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.utils.image.NightModeManager;

class ThemeManager {
    private static final ThemeManager instance = new ThemeManager();
    private boolean nightMode = false;
    private Resources resources = HSApplication.getAppContext().getResources();
    private String packageName = HSApplication.getAppContext().getPackageName();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    /**
     * E.g. "reader_hsf_h" becomes "reader_hsf_h_night" at night; names without "_hsf" are never
     * changed.
     */
    private String resolveResourceName(String name) {
        return name.contains("_hsf") && nightMode ? name + "_night" : name;
    }

    public int getColor(int resId) {
        String name = NightModeManager.getInstance().getIdNames().get(resId);
        return resources.getColor(getResourceId("color", name));
    }

    int getResourceId(String type, String name) {
        int id = 0;
        if (resources != null) {
            String resource = resolveResourceName(name);

            // If looking up the night name throws, the plain name is tried instead; getIdentifier
            // returns 0 when nothing matches, and 0 is also returned when resources is null.
            try {
                id = resources.getIdentifier(resource, type, packageName);
            } catch (Exception ex) {
                id = resources.getIdentifier(name, type, packageName);
            }
        }
        return id;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public Drawable getDrawable(int resId) {
        String name = NightModeManager.getInstance().getIdNames().get(resId);
        return resources.getDrawable(getResourceId("drawable", name));
    }

    public boolean isNightMode() {
        return nightMode;
    }
}
