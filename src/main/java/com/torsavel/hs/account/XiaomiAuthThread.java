/*
 * Waits off the calling thread for a Xiaomi OAuth result and turns it into a profile request or a
 * failure report. Errors and cancels go to the AccountCallback when it is set, otherwise to the
 * AccountLoginCallback. On success, the access token and expiry go to a TokenLoginListener along
 * with this thread, and the profile is fetched from the Xiaomi profile URL.
 */
package com.torsavel.hs.account;

import android.accounts.OperationCanceledException;
import android.app.Activity;

import com.torsavel.hs.network.DirectApiRequest;
import com.torsavel.hs.network.parser.XiaomiUserInfo;
import com.torsavel.hs.utils.ApiUrls;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import java.io.IOException;
import java.util.HashMap;

final class XiaomiAuthThread extends Thread {
    final XiaomiOAuthFuture<XiaomiOAuthResults> future;
    final AccountCallback loginCallback;
    final AccountLoginCallback thirdPartyCallback;
    final Activity activity;

    XiaomiAuthThread(XiaomiOAuthFuture<XiaomiOAuthResults> future, AccountCallback loginCallback, AccountLoginCallback thirdPartyCallback, Activity activity) {
        this.future = future;
        this.loginCallback = loginCallback;
        this.thirdPartyCallback = thirdPartyCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        XiaomiOAuthResults results = null;
        try {
            // getResult waits for the auth flow to finish, which is why this runs on its own
            // thread.
            results = future.getResult();
            if (results.hasError()) {
                int err = results.getErrorCode();
                String errMsg = results.getErrorMessage();
                if (loginCallback != null) {
                    // Errors reported inside the result use first code 2; thrown IO and auth
                    // exceptions use 0 with the exception's hash.
                    loginCallback.onAccountException(2, err, errMsg);
                } else if (thirdPartyCallback != null) {
                    thirdPartyCallback.onAccountException(2, err, errMsg);
                }
            } else {
                String accessToken = results.getAccessToken();
                long expiresIn = Long.parseLong(results.getExpiresIn());
                // The listener receives this thread, so it can reach the same two callbacks and
                // the activity.
                DirectApiRequest<XiaomiUserInfo> userRequest = new DirectApiRequest<>(activity,
                        XiaomiUserInfo.class,
                        new TokenLoginListener(this, accessToken, expiresIn));
                HashMap<String, String> params = new HashMap<>();
                params.put("clientId", "YOUR_XIAOMI_APP_ID");
                params.put("token", accessToken);
                userRequest.setShouldCache(true);
                userRequest.get(ApiUrls.xiaomiProfileUrl, params);
            }
        } catch (IOException e) {
            if (loginCallback != null) {
                loginCallback.onAccountException(0, e.hashCode(), e.getMessage());
            } else if (thirdPartyCallback != null) {
                thirdPartyCallback.onAccountException(0, e.hashCode(), e.getMessage());
            }
        } catch (XMAuthericationException e) {
            if (loginCallback != null) {
                loginCallback.onAccountException(0, e.hashCode(), e.getMessage());
            } else if (thirdPartyCallback != null) {
                thirdPartyCallback.onAccountException(0, e.hashCode(), e.getMessage());
            }
        } catch (OperationCanceledException e) {
            // A cancel goes to onAccountCancel instead of producing an exception report.
            if (loginCallback != null) {
                loginCallback.onAccountCancel();
            } else if (thirdPartyCallback != null) {
                thirdPartyCallback.onAccountCancel();
            }
        }
    }
}
