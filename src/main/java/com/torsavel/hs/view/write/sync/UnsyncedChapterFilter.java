/*
 * Shared stateless predicate for uploadUnsyncedChapters. It keeps only chapters whose chapter id
 * is still -1, the value DbStoryStorage writes when no server story id exists.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Predicate;

import com.torsavel.hs.database.entity.Chapter;

final class UnsyncedChapterFilter implements Predicate {
    private static final UnsyncedChapterFilter INSTANCE = new UnsyncedChapterFilter();

    private UnsyncedChapterFilter() {
    }

    public static Predicate create() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object p1) throws Exception {
        return ((Chapter)p1).getChapterId() == -1L;
    }
}
