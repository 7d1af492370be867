/*
 * Returns the UMENG_CHANNEL meta-data value from the app's manifest as a string. It returns ""
 * when the value is missing or the package lookup fails.
 */
package com.torsavel.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the install channel from the manifest's UMENG_CHANNEL meta-data ("" when absent).
 */
public class AppInfoHelper {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // The value may be stored as any type; String.valueOf turns an integer 100, for
                // example, into "100".
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
