/*
 * Keeps an Activity behind a WeakReference, so the holder does not keep it alive, and records with
 * a flag whether clear was called.
 */
package com.torsavel.lib.login;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class QqActivityHolder {
    private static final String TAG = "QQHelper";

    private WeakReference<Activity> activityRef = null;
    private boolean cleared = false;

    public QqActivityHolder(Activity activity) {
        cleared = false;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
            activityRef = new WeakReference<>(activity);
        } else {
            activityRef = new WeakReference<>(activity);
        }
    }

    public QqActivityHolder(Fragment f) {
        this(f.getActivity());
    }

    /**
     * Resets the cleared flag; get() returns null once the activity has been garbage-collected.
     */
    public Activity getActivity() {
        cleared = false;
        return activityRef.get();
    }

    /**
     * Drops the reference, so isCleared reports true until getActivity is called again.
     */
    public void clear() {
        cleared = true;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public boolean isCleared() {
        return cleared;
    }
}
