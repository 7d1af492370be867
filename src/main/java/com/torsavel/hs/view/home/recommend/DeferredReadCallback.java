/*
 * Freezes a fragment, a timestamp, a chapter LoadResult and a key at creation. It replays them to
 * RecommendFragment.onDeferredRead once SyncManager reports completion. The fields are final, so
 * the handler gets exactly the values captured then, not any later state.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ChapterLoader;
import com.torsavel.hs.view.read.callback.SyncManager;

final class DeferredReadCallback implements SyncManager.CompleteCallback {

    private final RecommendFragment fragment;
    private final long timestamp;
    private final ChapterLoader.LoadResult result;
    private final String key;

    private DeferredReadCallback(
            RecommendFragment fragment, long timestamp, ChapterLoader.LoadResult result, String key) {
        this.fragment = fragment;
        this.timestamp = timestamp;
        this.result = result;
        this.key = key;
    }

    public static SyncManager.CompleteCallback create(
            RecommendFragment fragment, long timestamp, ChapterLoader.LoadResult result, String key) {
        return new DeferredReadCallback(fragment, timestamp, result, key);
    }

    @Override
    public void onComplete() {
        RecommendFragment.onDeferredRead(fragment, timestamp, result, key);
    }
}
