package com.torsavel.lib.helper;

import android.app.Activity;

import com.umeng.message.PushAgent;

/**
 * Per-activity hooks the push service needs; onActivityCreated is called from every onCreate.
 */
public class ActivityHelper {

    private final Activity activity;

    private ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityHelper getInstance(Activity activity) {
        return new ActivityHelper(activity);
    }

    public void onActivityCreated() {
        // Lets the push service count the app's start.
        PushAgent.getInstance(activity).onAppStart();
    }
}
