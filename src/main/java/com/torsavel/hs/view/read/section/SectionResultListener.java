/*
 * Handles the chapter load started by the read button. The reader opens with chapter index -1 in
 * both branches; when the result needs loading, a sync through OpenSectionAction and
 * ScrollErrorHandler comes first.
 */
package com.torsavel.hs.view.read.section;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.read.callback.ChapterLoader;
import com.torsavel.hs.view.read.callback.SyncManager;

final class SectionResultListener implements ChapterLoader.LoadCallback {
    private final AlbumSectionActivity activity;

    private SectionResultListener(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static ChapterLoader.LoadCallback create(AlbumSectionActivity activity) {
        return new SectionResultListener(activity);
    }

    @Override
    public void onLoaded(ChapterLoader.LoadResult result) {
        LogUtils.d("AlbumSectionActivity -> onClick result: " + result);
        if (result.isNeedLoad()) {
            // The sync uses the result's load URL and the album id, and OpenSectionAction opens
            // the reader when it completes.
            SyncManager.getInstance().setListeners(OpenSectionAction.create(activity), ScrollErrorHandler.create(activity)).start2(result.getLoadUrl(), activity.albumId);
        } else {
            activity.dismissLoading();
            // The reader opens directly with false as the last flag; the synced path passes true.
            IntentUtils.openReader(activity, Long.parseLong(activity.albumId), -1, -1, activity.albumTitle, false);
        }
    }
}
