/*
 * Saves, loads, clears and validates Weibo OAuth tokens in two separate SharedPreferences files,
 * one for login and one for sharing. Both files use the same four keys, for uid, access token,
 * refresh token and expiry time. The load methods return a token for any non-null context, filled
 * with empty strings and 0 for missing keys, so callers check validity rather than null.
 */
package com.torsavel.hs.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {

    /**
     * Does nothing when the context or the token is null; commit writes synchronously before
     * returning.
     */
    public static void saveToken(Context context,
            Oauth2AccessToken oauth2AccessToken) {

        if (context != null) {
            if (oauth2AccessToken != null) {
                SharedPreferences.Editor editor = context
                        .getSharedPreferences(
                                "com.torsavel.hs_weibo",
                                Context.MODE_APPEND).edit();
                editor.putString("wb_uid",
                        oauth2AccessToken.getUid());
                editor.putString("wb_access_token",
                        oauth2AccessToken.getToken());
                editor.putString("wb_refresh_token",
                        oauth2AccessToken.getRefreshToken());
                // The value from getExpiresTime is stored as is and passed back to setExpiresTime
                // on load, so the round trip keeps the same number.
                editor.putLong("wb_expires_in",
                        oauth2AccessToken.getExpiresTime());
                editor.commit();
            }
        }
    }

    /**
     * Same as saveToken but writes the share file, so login and share tokens never overwrite each
     * other.
     */
    public static void saveShareToken(Context context,
                                 Oauth2AccessToken oauth2AccessToken) {

        if (context != null) {
            if (oauth2AccessToken != null) {
                SharedPreferences.Editor editor = context
                        .getSharedPreferences(
                                "com.torsavel.hs_weibo_share",
                                Context.MODE_APPEND).edit();
                editor.putString("wb_uid",
                        oauth2AccessToken.getUid());
                editor.putString("wb_access_token",
                        oauth2AccessToken.getToken());
                editor.putString("wb_refresh_token",
                        oauth2AccessToken.getRefreshToken());
                editor.putLong("wb_expires_in",
                        oauth2AccessToken.getExpiresTime());
                editor.commit();
            }
        }
    }

    /**
     * Returns null only for a null context; otherwise returns a token whose fields default to
     * empty strings and 0.
     */
    public static Oauth2AccessToken loadToken(Context context) {
        Oauth2AccessToken token = null;

        if (context != null) {
            token = new Oauth2AccessToken();
            SharedPreferences pref = context.getSharedPreferences(
                    "com.torsavel.hs_weibo", Context.MODE_PRIVATE);
            token.setUid(pref.getString("wb_uid", ""));
            token.setToken(pref.getString("wb_access_token", ""));
            token.setRefreshToken(pref.getString(
                    "wb_refresh_token", ""));
            token.setExpiresTime(pref.getLong("wb_expires_in", 0));
        }

        return token;
    }

    public static Oauth2AccessToken loadShareToken(Context context) {
        Oauth2AccessToken token = null;

        if (context != null) {
            token = new Oauth2AccessToken();
            SharedPreferences pref = context.getSharedPreferences(
                    "com.torsavel.hs_weibo_share", Context.MODE_PRIVATE);
            token.setUid(pref.getString("wb_uid", ""));
            token.setToken(pref.getString("wb_access_token", ""));
            token.setRefreshToken(pref.getString(
                    "wb_refresh_token", ""));
            token.setExpiresTime(pref.getLong("wb_expires_in", 0));
        }

        return token;
    }

    /**
     * Removes every key in the login file and leaves the share file untouched.
     */
    public static void clearToken(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("com.torsavel.hs_weibo",
                            Context.MODE_APPEND).edit();
            editor.clear();
            editor.commit();
        }
    }

    public static void clearShareToken(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("com.torsavel.hs_weibo_share",
                            Context.MODE_APPEND).edit();
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Valid only when the SDK reports a valid session and the stored expiry is greater than the
     * current time in seconds; e.g. after clearToken the expiry loads as 0, 0 > now is false, and
     * the result is false.
     */
    public static boolean isTokenValid(Context context) {
        Oauth2AccessToken token = loadToken(context);
        long nowTime = System.currentTimeMillis()/1000;
        return (token != null && token.isSessionValid() && token.getExpiresTime() > nowTime);
    }

    /**
     * Same check, made against the share file.
     */
    public static boolean isShareTokenValid(Context context) {
        Oauth2AccessToken token = loadShareToken(context);
        long nowTime = System.currentTimeMillis()/1000;
        return (token != null && token.isSessionValid() && token.getExpiresTime() > nowTime);
    }
}
