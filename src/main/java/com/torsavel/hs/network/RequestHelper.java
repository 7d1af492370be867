/*
 * Builds the common parameters sent with each request. Three names are offered for the same
 * signing routine, and each delegates to CommonUtils.buildSign.
 */
package com.torsavel.hs.network;

import android.content.Context;
import android.text.TextUtils;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DeviceIdHelper;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The common parameters of every call (as the old ApiRequest sends them) and their signature.
 */
public class RequestHelper {

    /**
     * Builds a new map on every call from the current user, device and mode, so a login or theme
     * change shows up in the next request. UserManager.getUser() must not return null, since its
     * result is dereferenced directly.
     */
    public static HashMap<String, String> buildCommonParams() {
        Context context = HSApplication.getAppContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", "android_phone_client");
        User user = UserManager.getUser();
        // A null uid is sent as an empty string rather than dropped.
        params.put("app_uid", user.getUid() == null ? "" : user.getUid());
        params.put("app_version", CommonUtils.getAppVersion(context));
        params.put("app_uuid", DeviceIdHelper.getInstance(context).getDeviceId2());
        params.put("channel", CommonUtils.getChannel(context));
        // Mode 1 is sent as "black"; every other mode is sent as "normal".
        params.put("theme", ModeManager.getCurMode() == 1 ? "black" : "normal");
        // With no token the key is absent, so the interceptor adds no access_token, and an
        // explicit one from the call stands alone.
        if (!TextUtils.isEmpty(user.getAccessToken())) {
            params.put("access_token", user.getAccessToken());
        }
        return params;
    }

    public static Map<String, String> getCommonParams() {
        return buildCommonParams();
    }

    public static String signParams(HashMap<String, String> params) {
        return CommonUtils.buildSign(params);
    }

    public static String sign(Map<String, String> params) {
        return CommonUtils.buildSign(params);
    }

    public static String createSign(HashMap<String, String> params) {
        return CommonUtils.buildSign(params);
    }
}
