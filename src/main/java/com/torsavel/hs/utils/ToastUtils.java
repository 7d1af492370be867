/*
 * Shows toasts through one cached Toast, so a new message reuses it instead of stacking another
 * toast on screen.
 */
package com.torsavel.hs.utils;

import android.widget.Toast;

import com.torsavel.hs.HSApplication;

public class ToastUtils {
    private static Toast currentToast;

    public static void showToastFromRes(int pResId) {
        showShortToast(HSApplication.getAppContext().getString(pResId));
    }

    public static void showToastMessage(String pMessage) {
        showShortToast(pMessage);
    }

    public static void showToastWithDuration(String message, int duration) {
        // The first call creates the Toast. Later calls reset the duration and text before showing
        // it again, so the latest message replaces the one on screen.
        if (currentToast == null) {
            currentToast = Toast.makeText(HSApplication.getAppContext(), message, duration);
        } else {
            currentToast.setDuration(duration);
            currentToast.setText(message);
        }
        currentToast.show();
    }

    public static void showShortToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_LONG);
    }
}
