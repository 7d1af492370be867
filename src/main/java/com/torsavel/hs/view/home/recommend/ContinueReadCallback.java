package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ChapterLoader;

/**
 * Keeps the book id and name of a "continue reading" tap, so onContinueReadLoaded gets them
 * together with the load result.
 */
final class ContinueReadCallback implements ChapterLoader.LoadCallback {
    private final RecommendFragment fragment;
    private final int bookId;
    private final String bookName;

    private ContinueReadCallback(RecommendFragment fragment, int bookId, String bookName) {
        this.fragment = fragment;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public static ChapterLoader.LoadCallback create(RecommendFragment fragment, int bookId, String bookName) {
        return new ContinueReadCallback(fragment, bookId, bookName);
    }

    @Override
    public void onLoaded(ChapterLoader.LoadResult result) {
        RecommendFragment.onContinueReadLoaded(fragment, bookId, bookName, result);
    }
}
