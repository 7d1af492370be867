/*
 * Error listener for the read button's chapter load; it hides the loading indicator and logs the
 * throwable.
 */
package com.torsavel.hs.view.read.section;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.view.read.callback.ErrorListener;

final class ThrowableHandler implements ErrorListener {
    private final AlbumSectionActivity activity;

    private ThrowableHandler(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static ErrorListener create(AlbumSectionActivity activity) {
        return new ThrowableHandler(activity);
    }

    @Override
    public void onError(Throwable throwable) {
        // Dismissing first keeps the screen usable after the failed load.
        activity.dismissLoading();
        LogUtils.i("AlbumSectionActivity -> throwable: " + throwable);
    }
}
