/*
 * Completion callback that keeps the load result, so once the sync finishes the reader opens at
 * that result's chapter index.
 */
package com.torsavel.hs.view.read.section;

import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.read.callback.ChapterLoader;
import com.torsavel.hs.view.read.callback.SyncManager;

final class RetryLoadAction implements SyncManager.CompleteCallback {
    private final AlbumSectionActivity activity;
    /**
     * Captured when the callback is created, because the sync completion itself carries no result.
     */
    private final ChapterLoader.LoadResult loadResult;

    private RetryLoadAction(AlbumSectionActivity activity, ChapterLoader.LoadResult loadResult) {
        this.activity = activity;
        this.loadResult = loadResult;
    }

    public static SyncManager.CompleteCallback create(AlbumSectionActivity activity, ChapterLoader.LoadResult loadResult) {
        return new RetryLoadAction(activity, loadResult);
    }

    @Override
    public void onComplete() {
        activity.dismissLoading();
        // The chapter index comes from the stored result, with -1 as the second index and true as
        // the last flag.
        IntentUtils.openReader(activity, Long.parseLong(activity.albumId), loadResult.getChapterIndex2(), -1, activity.albumTitle, true);
    }
}
