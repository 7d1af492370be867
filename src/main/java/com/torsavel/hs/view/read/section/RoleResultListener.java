/*
 * Handles the chapter load from loadSection and opens the reader at the chapter index the result
 * gives. When the result needs loading, a sync runs first through SyncManager, with
 * RetryLoadAction and ClickErrorHandler as its listeners.
 */
package com.torsavel.hs.view.read.section;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.read.callback.ChapterLoader;
import com.torsavel.hs.view.read.callback.SyncManager;

final class RoleResultListener implements ChapterLoader.LoadCallback {
    private final AlbumSectionActivity activity;

    private RoleResultListener(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static ChapterLoader.LoadCallback create(AlbumSectionActivity activity) {
        return new RoleResultListener(activity);
    }

    @Override
    public void onLoaded(ChapterLoader.LoadResult result) {
        LogUtils.d("AlbumSectionActivity -> onClick result: " + result);
        if (result.isNeedLoad()) {
            // Listeners are set before start2 so the completion of this sync reaches them.
            SyncManager.getInstance().setListeners(RetryLoadAction.create(activity, result), ClickErrorHandler.create(activity)).start2(result.getLoadUrl(), activity.albumId);
        } else {
            activity.dismissLoading();
            // No sync is needed here, so the reader opens at once with false as the last flag.
            IntentUtils.openReader(activity, Long.parseLong(activity.albumId), result.getChapterIndex2(), -1, activity.albumTitle, false);
        }
    }
}
