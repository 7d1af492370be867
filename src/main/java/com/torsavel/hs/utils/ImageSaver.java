package com.torsavel.hs.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageSaver {

    public static void saveImagesFromJson(Context context, String str, CacheCallback callback) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Tests the whole JSON text, so "images" anywhere passes. Without a top-level
                // "images" array, getJSONArray throws and the catch block notifies the callback.
                if (jsonObject.toString().contains("images")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("images");
                    if (jsonArray == null || jsonArray.toString().equals("[]")) {
                        if (callback != null) {
                            callback.onSavedCacheCallBack();
                        }
                        return;
                    }
                    // Each URL gets its own thread, and only the last is marked to notify. The
                    // callback therefore follows the last image alone, not the whole batch.
                    boolean isLast = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == jsonArray.length() - 1) {
                            isLast = true;
                        }
                        saveImageAsync(context, jsonArray.getString(i), isLast, callback);
                    }
                } else if (callback != null) {
                    callback.onSavedCacheCallBack();
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onSavedCacheCallBack();
                }
            }
        }
    }

    public static void saveImageAsync(Context context, String url, boolean notityReady, CacheCallback callback) {
        new Thread(new ImageCacheTask(context, url, notityReady, callback)).start();
    }
}
