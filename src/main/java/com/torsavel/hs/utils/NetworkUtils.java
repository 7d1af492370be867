/*
 * Network checks plus string helpers for requests and page urls. Connectivity is read from the
 * active network of ConnectivityManager. appendParams joins RequestHelper's common parameters onto
 * a url through buildQueryString, and parseQueryParams goes the other way for a url or a bare
 * query. Several methods are aliases that only call another one, and the class holds no fields.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.torsavel.hs.network.RequestHelper;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Connectivity, URL and query-string helpers.
 */
public class NetworkUtils {

    /** Screens hand their context at start; the page parameters come from UserManager, so nothing here keeps it. */
    public static void init(Context context) {
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected active network of type wifi counts; mobile and other types return
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Guards against a repeated tap or page call within half a second.
     */
    public static boolean isRequestBusy() {
        return AndroidUtils.isFastClick();
    }

    public static boolean shouldSkipParams() {
        return isRequestBusy();
    }

    public static boolean isRepeatedRequest() {
        return isRequestBusy();
    }

    /**
     * Appends the app's common request parameters (the logged-in user's, from UserManager) to a page url.
     */
    public static String appendParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Uses & when the url already has a ?, else ?; for example, page?a=1 becomes page?a=1&k=v.
        // Values are url-encoded, and an empty or null url comes back unchanged.
        return url + (url.indexOf("?") != -1 ? "&" : "?") + buildQueryString(RequestHelper.buildCommonParams(), true);
    }

    public static String buildUrl(String url) {
        return appendParams(url);
    }

    public static String appendChannel(String url) {
        return appendParams(url);
    }

    /**
     * Joins the pairs as k1=v1&k2=v2, url-encoding the values when encode is set.
     */
    public static String buildQueryString(Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        // A null map gives an empty string, so appendParams then ends the url in a bare ? or &.
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Null values become empty, so the pair reads key=; keys are never encoded.
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * Pairs of a query string, or of the query part of a url.
     */
    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        // Everything up to the first ? is dropped, so both full urls and bare queries work.
        int start = query.indexOf('?');
        if (start != -1) {
            query = query.substring(start + 1);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no = or with an empty key, such as =v, are skipped, and a later duplicate
            // key overwrites an earlier one. + becomes a space before percent-decoding, so
            // a=b+c%21 gives "b c!".
            if (eq > 0) {
                params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1).replace('+', ' ')));
            }
        }
        return params;
    }

    public static Map<String, String> jsonToMap(String json) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives numbers and nested objects as strings; invalid or null json is
                // caught and yields an empty map.
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * True when the text holds characters outside the Basic Multilingual Plane, such as emoji.
     */
    public static boolean hasIllegalCharacter(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Any surrogate char counts, paired or lone; one emoji is two surrogate chars, so the
            // method returns true at the first.
            if (Character.isSurrogate(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsIllegalChar(String text) {
        return hasIllegalCharacter(text);
    }
}
