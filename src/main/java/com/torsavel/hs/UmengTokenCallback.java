/*
 * Single shared push token callback: the private constructor leaves getInstance as the only
 * source, and each received token is only written to the debug log.
 */
package com.torsavel.hs;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.lib.push.PushCallbacks;

final class UmengTokenCallback implements PushCallbacks.TokenCallback {
    private UmengTokenCallback() {}

    private static final UmengTokenCallback INSTANCE = new UmengTokenCallback();

    public static PushCallbacks.TokenCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onTokenReceived(boolean b, String token) {
        LogUtils.d("SplashPresenter -> initGlobalVar ->umeng token: " + token);
    }
}
