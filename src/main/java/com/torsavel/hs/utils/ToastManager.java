/*
 * Shows short toasts through the application context and keeps at most one of its own toasts on
 * screen. showResource resolves a string id first and then follows the same rules as show. Empty
 * text is ignored, a new message cancels the previous toast, and a repeat of the last message is
 * skipped once.
 */
package com.torsavel.hs.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.torsavel.hs.HSApplication;

public class ToastManager {

    private String lastMessage = "";
    private Toast toast = null;

    public static ToastManager instance;

    private ToastManager() {

    }

    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void showResource(int resId) {
        String message = "";
        try {
            // A missing resource or an absent application context leaves the message empty, so
            // nothing is shown.
            message = HSApplication.appContext.getResources().getString(resId);
        } catch (Exception ex) {
        }
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                this.lastMessage = message;
                toast = Toast.makeText(HSApplication.appContext, message, Toast.LENGTH_SHORT);
            } else {
                // A repeat clears lastMessage and returns, so the next identical call shows again:
                // "A", "A", "A" shows, skips, shows.
                if (this.lastMessage.equals(message)) {
                    this.lastMessage = "";
                    return;
                }
                toast.cancel();
                toast = Toast.makeText(HSApplication.appContext, message, Toast.LENGTH_SHORT);
                this.lastMessage = message;
            }
            toast.show();
        }
    }

    public void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                this.lastMessage = message;
                toast = Toast.makeText(HSApplication.appContext, message, Toast.LENGTH_SHORT);
            } else {
                if (this.lastMessage.equals(message)) {
                    this.lastMessage = "";
                    return;
                }
                toast.cancel();
                toast = Toast.makeText(HSApplication.appContext, message, Toast.LENGTH_SHORT);
                this.lastMessage = message;
            }
            toast.show();
        }
    }
}
