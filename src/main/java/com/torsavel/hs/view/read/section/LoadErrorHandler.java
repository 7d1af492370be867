/*
 * Error listener for the page chapter load in loadSection; it only hides the loading indicator and
 * logs nothing.
 */
package com.torsavel.hs.view.read.section;

import com.torsavel.hs.view.read.callback.ErrorListener;

final class LoadErrorHandler implements ErrorListener {
    private final AlbumSectionActivity activity;

    private LoadErrorHandler(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static ErrorListener create(AlbumSectionActivity activity) {
        return new LoadErrorHandler(activity);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.dismissLoading();
    }
}
