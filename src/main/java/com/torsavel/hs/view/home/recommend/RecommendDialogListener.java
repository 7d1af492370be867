/*
 * Packs a fragment, an index and a key into a ChapterLoader.LoadCallback. When loading finishes,
 * it hands all three with the result to RecommendFragment's static onContinueReadLoaded. Instances
 * come only from create, since the constructor is private.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ChapterLoader;

final class RecommendDialogListener implements ChapterLoader.LoadCallback {
    private final RecommendFragment fragment;
    private final int index;
    private final String key;

    private RecommendDialogListener(RecommendFragment fragment, int index, String key) {
        this.fragment = fragment;
        this.index = index;
        this.key = key;
    }

    public static ChapterLoader.LoadCallback create(RecommendFragment fragment, int index, String key) {
        return new RecommendDialogListener(fragment, index, key);
    }

    @Override
    public void onLoaded(ChapterLoader.LoadResult result) {
        RecommendFragment.onContinueReadLoaded(fragment, index, key, result);
    }
}
