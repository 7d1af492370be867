/*
 * Completion callback used after a sync that SectionResultListener starts. It hides the loading
 * indicator and opens the reader for the album with both indices set to -1.
 */
package com.torsavel.hs.view.read.section;

import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.read.callback.SyncManager;

final class OpenSectionAction implements SyncManager.CompleteCallback {
    private final AlbumSectionActivity activity;

    private OpenSectionAction(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static SyncManager.CompleteCallback create(AlbumSectionActivity activity) {
        return new OpenSectionAction(activity);
    }

    @Override
    public void onComplete() {
        activity.dismissLoading();
        // Here the last reader argument is true, while the no-sync path in SectionResultListener
        // passes false.
        IntentUtils.openReader(activity, Long.parseLong(activity.albumId), -1, -1, activity.albumTitle, true);
    }
}
