/*
 * Captures a fragment, a page index and a key when built. When SyncManager signals completion, it
 * forwards all three to RecommendFragment.onDeferredLoad, so work held until that point still
 * carries the page and key it was created with.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.SyncManager;

final class DeferredLoadCallback implements SyncManager.CompleteCallback {

    private final RecommendFragment fragment;
    private final int pageIndex;
    private final String key;

    private DeferredLoadCallback(RecommendFragment fragment, int pageIndex, String key) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.key = key;
    }

    public static SyncManager.CompleteCallback create(RecommendFragment fragment, int pageIndex, String key) {
        return new DeferredLoadCallback(fragment, pageIndex, key);
    }

    @Override
    public void onComplete() {
        RecommendFragment.onDeferredLoad(fragment, pageIndex, key);
    }
}
