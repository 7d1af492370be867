// Stand-in for Umeng push's UmengRegistrar: the device token PushAgent.enable registered ("" before).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return PushAgent.store(context).getString("device_token", "");
    }
}
