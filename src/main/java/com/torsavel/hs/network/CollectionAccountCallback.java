/*
 * Runs after a login attempt started by collectStory. On success it posts the add or remove
 * favourite call for one story with the user's token, and the reply reaches the listener through
 * its data callbacks. On failure it shows a toast and forwards the message; a cancel is forwarded
 * as is.
 */
package com.torsavel.hs.network;

import android.app.Activity;
import android.text.TextUtils;

import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

final class CollectionAccountCallback implements AccountCallback {
    final Activity activity;
    /**
     * Also acts as the DataListener of the posted request, since AccountListener extends it;
     * onAccountSuccess is never called on it here.
     */
    final AccountListener callback;
    final String cacheKey;
    final String storyId;
    final String action;

    CollectionAccountCallback(Activity activity, AccountListener callback, String cacheKey, String storyId, String action) {
        this.activity = activity;
        this.callback = callback;
        this.cacheKey = cacheKey;
        this.storyId = storyId;
        this.action = action;
    }

    @Override
    public void onAccountSuccess(int resultCode, User user) {
        ApiRequest request = new ApiRequest<EmptyParser>(activity, EmptyParser.class, callback);

        request.setCacheKey(cacheKey);
        request.setShouldCache(true);
        request.setShouldRetry(false);

        Map<String, String> params = new HashMap<>();
        params.put("story_id", storyId);
        params.put("access_token", user.getAccess_token());
        // Only the exact action "add_collection" adds; any other value, null included, removes.
        if ("add_collection".equals(action)) {
            request.post(ApiUrls.favAddUrl, params);
        } else {
            request.post(ApiUrls.favRemoveUrl, params);
        }
    }

    @Override
    public void onAccountException(int resultCode, int errorCode, String resultMsg) {
        if (!TextUtils.isEmpty(resultMsg)) {
            ToastManager.instance.show(resultMsg);
        } else {
            ToastManager.instance.show(activity.getString(2131165449));
        }
        if (callback != null) {
            // The listener receives errorCode, not resultCode, as its code.
            callback.onAccountException(errorCode, resultMsg);
        }
    }

    @Override
    public void onAccountCancel() {
        if (callback != null)
            callback.onAccountCancel();
    }
}
