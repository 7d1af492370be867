/*
 * Holds one shared theme state: the skin folder, the current mode name and the night flag, updated
 * by setMode under the instance lock. Lookups go through resourcesFor and idFor, which prefer the
 * skin package's Resources and fall back to the app's. setAppContext must run before any lookup or
 * skin load. Registered listeners are told the skin path on every setMode.
 */
package com.torsavel.hs.utils.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Resolves resource names for the current skin and day/night mode. A name "x" reads "x_night" in
 * night mode when that twin exists. A downloaded skin is a package file named after the skin in
 * the skin dir; its resources of the same name win over the app's own.
 */
class ThemeConfig {

    private static final ThemeConfig instance = new ThemeConfig();

    private final Set<ThemeChangeListener> listeners = new HashSet<>();
    private Context appContext;
    private String skinDir = "";
    private String mode = NightModeManager.DEFAULT_MODE;
    private boolean night;
    private Resources skinResources;
    private String skinPackage;

    static ThemeConfig getInstance() {
        return instance;
    }

    void register(ThemeChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * @param dir the folder that holds the downloaded skin files
     */
    void setDefaultMode(String dir) {
        skinDir = dir == null ? "" : dir;
    }

    void setAppContext(Context context) {
        appContext = context;
    }

    synchronized void setMode(String mode, boolean night) {
        this.night = night;
        if (TextUtils.isEmpty(mode)) {
            mode = NightModeManager.DEFAULT_MODE;
        }
        String path = new File(skinDir, mode).getAbsolutePath();
        // The skin reloads only when the mode name changes or no skin is loaded. In the default
        // mode skinResources stays null, so every call reloads and returns early. A change of
        // night alone needs no reload, because idFor reads the flag at each lookup.
        if (!mode.equals(this.mode) || skinResources == null) {
            this.mode = mode;
            loadSkin(path);
        }
        // Listeners are notified on every call, even when nothing changed; a HashSet holds each
        // listener once, in no fixed order.
        for (ThemeChangeListener listener : listeners) {
            listener.onThemeChanged(path);
        }
    }

    private void loadSkin(String path) {
        // Both fields are cleared first, so a failed or skipped load leaves only the app's own
        // resources in use.
        skinResources = null;
        skinPackage = null;
        if (appContext == null || NightModeManager.DEFAULT_MODE.equals(mode) || !new File(path).isFile()) {
            return;
        }
        try {
            PackageInfo info = appContext.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info == null) {
                return;
            }
            AssetManager assets = AssetManager.class.newInstance();
            // addAssetPath is not public API, so it is called by reflection to point the new
            // AssetManager at the skin file.
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
            Resources appResources = appContext.getResources();
            // The skin Resources share the app's display metrics and configuration, so density and
            // qualifiers match.
            skinResources = new Resources(assets, appResources.getDisplayMetrics(), appResources.getConfiguration());
            skinPackage = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isNightMode() {
        return night;
    }

    String getCurrentMode() {
        return mode;
    }

    /**
     * Colour value of the named colour in the current skin and mode.
     */
    int getResourceId(String name) {
        ColorStateList colors = getColorStateList(name);
        // Returns 0 when the name is found in neither package.
        return colors == null ? 0 : colors.getDefaultColor();
    }

    ColorStateList getColorStateList(String name) {
        Resources res = resourcesFor(name, "color");
        if (res == null) {
            return null;
        }
        return res.getColorStateList(idFor(res, name, "color"));
    }

    Drawable getDrawable(String name) {
        // Tries drawable, then mipmap, then color, and takes the first type that has the name.
        for (String type : new String[]{"drawable", "mipmap", "color"}) {
            Resources res = resourcesFor(name, type);
            if (res != null) {
                return res.getDrawable(idFor(res, name, type));
            }
        }
        return null;
    }

    private Resources resourcesFor(String name, String type) {
        if (name == null || appContext == null) {
            return null;
        }
        // The fallback is per name and type: a name the skin lacks comes from the app.
        if (skinResources != null && idFor(skinResources, name, type) != 0) {
            return skinResources;
        }
        Resources res = appContext.getResources();
        return idFor(res, name, type) != 0 ? res : null;
    }

    private int idFor(Resources res, String name, String type) {
        String pkg = res == skinResources ? skinPackage : appContext.getPackageName();
        int id = 0;
        if (night) {
            // For example, looking up bg in night mode gives bg_night when present, else bg.
            id = res.getIdentifier(name + "_night", type, pkg);
        }
        return id != 0 ? id : res.getIdentifier(name, type, pkg);
    }
}
