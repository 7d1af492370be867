/*
 * Error listener that hides the loading indicator and logs the throwable; RoleResultListener pairs
 * it with RetryLoadAction.
 */
package com.torsavel.hs.view.read.section;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.view.read.callback.ErrorListener;

final class ClickErrorHandler implements ErrorListener {
    private final AlbumSectionActivity activity;

    private ClickErrorHandler(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static ErrorListener create(AlbumSectionActivity activity) {
        return new ClickErrorHandler(activity);
    }

    @Override
    public void onError(Throwable throwable) {
        // Hides the loading indicator before logging, so a failed sync never leaves it showing.
        activity.dismissLoading();
        LogUtils.i("AlbumSectionActivity -> onClick: " + throwable);
    }
}
