/*
 * ChapterLoader.LoadCallback that keeps an item id and key from creation. When a load finishes, it
 * passes them with the LoadResult to RecommendFragment.onReadRecordLoaded, so the handler gets
 * both the request context and the result.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ChapterLoader;

final class ReadRecordCallback implements ChapterLoader.LoadCallback {

    private final RecommendFragment fragment;
    private final long itemId;
    private final String key;

    private ReadRecordCallback(RecommendFragment fragment, long itemId, String key) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.key = key;
    }

    public static ChapterLoader.LoadCallback create(RecommendFragment fragment, long itemId, String key) {
        return new ReadRecordCallback(fragment, itemId, key);
    }

    @Override
    public void onLoaded(ChapterLoader.LoadResult result) {
        RecommendFragment.onReadRecordLoaded(fragment, itemId, key, result);
    }
}
