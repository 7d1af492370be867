/*
 * Interprets the response to a status-update POST. A body starting with a created_at field counts
 * as published, and onSuccess is called with a null token and user. Any other body is reported as
 * the generic -70001 data error.
 */
package com.torsavel.hs.account;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class StatusPublishListener implements RequestListener {
    final WeiboAuthCallback callback;

    StatusPublishListener(WeiboAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String response) {
        if (callback != null) {
            if (response.startsWith("{\"created_at\"")) {
                callback.onSuccess(null,null);
            } else {
                WeiboManager.dispatchErrorCode(-70001, "", callback);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // dispatchException tries to read an error_code from the exception message before falling
        // back to -70003.
        WeiboManager.dispatchException(e, callback);
    }
}
