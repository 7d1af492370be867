// Stand-in for Umeng push's internal helper proguard.g: screen on (c) and app in the foreground (b).
package com.umeng.message.proguard;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import android.os.Process;

public class g {
    public static boolean b(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean c(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isScreenOn();
    }
}
