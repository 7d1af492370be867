/*
 * Builds the launch intent for the image-clipping screen and starts it for a result. create fixes
 * the target activity. The setters fill the "input" and "output" path extras and the request code,
 * and start must come last because it sends the intent as built so far. The static getters read
 * the same keys back from an intent and return null for a null intent.
 */
package com.torsavel.hs.utils;

import android.app.Activity;
import android.content.Intent;

import com.torsavel.hs.view.setting.ClipImageActivity;

/**
 * 初始化图片剪裁
 */
public class ClipImageBuilder {
    private final Activity activity;

    private final Intent intent;

    private int requestCode;


    private ClipImageBuilder(Activity activity, Class class1) {
        this.activity = activity;
        intent = new Intent(activity, class1);
    }

    public static ClipImageBuilder create(Activity activity) {
        return new ClipImageBuilder(activity, ClipImageActivity.class);
    }

    public ClipImageBuilder setOutputPath(String outputPath) {
        intent.putExtra("output", outputPath);
        return this;
    }

    public ClipImageBuilder setInputPath(String inputPath) {
        intent.putExtra("input", inputPath);
        return this;
    }

    public ClipImageBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getOutputPath(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("output");
    }

    public static String getInputPath(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("input");
    }

    /**
     * No setter here writes this key, so an intent built by this class yields the default 0.
     */
    public static int getOutputMaxWidth(Intent intent) {
        return intent.getIntExtra("output-max-width", 0);
    }
}
