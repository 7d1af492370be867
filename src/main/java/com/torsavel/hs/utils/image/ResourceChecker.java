/*
 * Rejects a null or empty resource name with a RuntimeException, which is how an unregistered id
 * shows up in NightModeManager's setters.
 */
package com.torsavel.hs.utils.image;

import android.text.TextUtils;

class ResourceChecker {
    static void requireNonEmpty(String resource) {
        if (TextUtils.isEmpty(resource)) {
            throw new RuntimeException("Night$ResourceMustNoNull" + resource);
        }
    }
}
