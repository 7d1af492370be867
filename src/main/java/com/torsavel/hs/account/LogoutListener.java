/*
 * Handles the server reply to a logout request by resetting local account state and then
 * announcing the logout. On success it clears the bind-phone flag, updates the push tag, wipes the
 * stored user, and asks the application to check its relay. It then broadcasts the logout with the
 * reply's load URL and runs the optional completion task. On error it only shows the message, so
 * stored user data stays in place.
 */
package com.torsavel.hs.account;

import android.content.Context;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.ClientProxy;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.ToastManager;

final class LogoutListener implements DataListener<User> {

    final Context context;
    final String pushAlias;
    final Runnable onLogoutDone;

    LogoutListener(Context context, String pushAlias, Runnable onLogoutDone) {
        this.context = context;
        this.pushAlias = pushAlias;
        this.onLogoutDone = onLogoutDone;
    }

    @Override
    public void onDataChanged(User data, ApiRequest<User> request) {
        handleLogout(data, request);
    }

    public void handleLogout(User data, ApiRequest<User> request) {
        DebugLog.logVerbose("AccountHelper", "logout onDataChanged: " + data);
        try {
            PreferenceHelper.putBoolean("PREFERENCE_KEY_USER_BIND_PHONE", false);
            //更新推送alias
            if (UserPreferences.isLoggedIn(this.context)) {
                // This check must come before clearUser, because after the wipe isLoggedIn finds
                // an empty nickname, uid and token and returns false, so the tag would not be set.
                ClientProxy.getClient(this.context).setUserTag(this.pushAlias);
            }
            UserPreferences.clearUser(this.context);
            //更新relay
            if (HSApplication.appContext != null && HSApplication.appContext instanceof HSApplication) {
                HSApplication hsApp = (HSApplication) HSApplication.appContext;
                hsApp.checkRelayUpdate();
            }
        } catch (Exception e) {
            // Any exception above is logged; the logout broadcast and onLogoutDone still run.
            e.printStackTrace();
        }
        // This runs outside the try, so it fires even when a step above threw. A null reply sends
        // a null URL.
        BroadcastRecUtils.sendLogout(context, data != null ? data.getLoad_url() : null);
        if (onLogoutDone != null) {
            onLogoutDone.run();
        }
    }

    @Override
    public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<User> request) {
        DebugLog.logVerbose("AccountHelper", "logout onErrorHappened: errorCode=" + errorCode + ",errorMessage=" + errorMessage);
        ToastManager.instance.show(errorMessage);
    }
}
