/*
 * Gathers device, app, account and network details into a string map and posts it to a device-info
 * endpoint. reportDeviceInfo builds the map through buildParams, which uses getCarrierName for the
 * carrier label, and hands it to a cached ApiRequest. The class is a lazily created singleton with
 * no fields of its own, so each call reads fresh values from the given context.
 */
package com.torsavel.hs.common;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DeviceIdHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceInfo {

    private DeviceInfo() {

    }

    private static DeviceInfo instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Maps a small set of SIM operator codes to three fixed carrier display names, the first name
     * covering three codes; a null or unmatched code gives an empty string.
     */
    public String getCarrierName(Context context) {

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        tm.getDeviceId();
        tm.getSubscriberId();
        tm.getNetworkType();
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002")
                    || operator.equals("46007")) {
                return "中国移动";
            } else if (operator.equals("46001")) {
                return "中国联通";
            } else if (operator.equals("46003")) {
                return "中国电信";
            }
        }
        return "";
    }

    /**
     * Several values go under two keys each, for example the carrier under phone_operator and
     * carrier, and the screen size under phone_metrics and resolution; uid is added only for a
     * logged-in user.
     */
    private Map<String, String> buildParams(Context context) {
        Map<String, String> map = new ConcurrentHashMap<>();
        String carrier = getCarrierName(context);
        map.put("phone_operator", carrier);
        map.put("phone_model", Build.MODEL);
        map.put("phone_os", Build.VERSION.RELEASE);
        map.put("chanel", CommonUtils.getChannel(context));
        int[] metrics = CommonUtils.getScreenSize(context);
        // Joins the first two entries of the size array, so {1080, 1920} becomes "1080x1920".
        map.put("phone_metrics", metrics[0] + "x" + metrics[1]);

        map.put("device_id", DeviceIdHelper.getInstance(context).getDeviceId2());
        map.put("device", Build.MODEL);
        map.put("os", "Android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("carrier", carrier);
        map.put("resolution", metrics[0] + "x" + metrics[1]);
        map.put("locale", "zh_CN");
        map.put("app_version", CommonUtils.getAppVersion(context));
        map.put("app_channel", CommonUtils.getChannel(context));
        if (AccountManager.isLoggedIn(context)) {
            map.put("uid", UserPreferences.loadUser(context).getUid());
        }
        map.put("imei", CommonUtils.getImei(context));
        map.put("client_ip", CommonUtils.getClientIp(context));
        map.put("apn_access", CommonUtils.getApnType(context));
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    map.remove(entry.getKey());
                }
            }
        } catch (Exception cme) {

        }

        return map;
    }

    /**
     * Posts the built map to ApiUrls.deviceInfoUrl; the response type is plain Object and no
     * listener is passed, so nothing here reads the reply.
     */
    public void reportDeviceInfo(Context context) {
        ApiRequest request = new ApiRequest(context,
                Object.class, null);
        request.setShouldCache(true);
        Map<String, String> map = buildParams(context);
        request.post(ApiUrls.deviceInfoUrl, map);
    }

}
