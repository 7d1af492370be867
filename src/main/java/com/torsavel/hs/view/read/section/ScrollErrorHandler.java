/*
 * Error listener that SectionResultListener pairs with OpenSectionAction; it hides the loading
 * indicator and logs the throwable.
 */
package com.torsavel.hs.view.read.section;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.view.read.callback.ErrorListener;

final class ScrollErrorHandler implements ErrorListener {
    private final AlbumSectionActivity activity;

    private ScrollErrorHandler(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static ErrorListener create(AlbumSectionActivity activity) {
        return new ScrollErrorHandler(activity);
    }

    @Override
    public void onError(Throwable throwable) {
        // Hiding the indicator first keeps a failed sync from leaving it on screen.
        activity.dismissLoading();
        LogUtils.i("AlbumSectionActivity -> onClick: " + throwable);
    }
}
