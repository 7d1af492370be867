/*
 * Tells whether a service with exactly the given class name is among the running services reported
 * by ActivityManager; a null list counts as not running.
 */
package com.torsavel.hs.utils.um;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

class ServiceUtils {

    static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
