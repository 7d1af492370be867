package com.torsavel.hs.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class ImageSaver {

    public static void saveImagesFromJson(Context context, String str, final CacheCallback callback) {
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
                    // Each URL gets its own thread, and each one counts down when it ends. The
                    // callback runs once, after the whole batch, whichever image ends last.
                    final AtomicInteger pending = new AtomicInteger(jsonArray.length());
                    CacheCallback batchCallback = new CacheCallback() {
                        @Override
                        public void onSavedCacheCallBack() {
                            if (pending.decrementAndGet() == 0 && callback != null) {
                                callback.onSavedCacheCallBack();
                            }
                        }
                    };
                    for (int i = 0; i < jsonArray.length(); i++) {
                        saveImageAsync(context, jsonArray.getString(i), true, batchCallback);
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
