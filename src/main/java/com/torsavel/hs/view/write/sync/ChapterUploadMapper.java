/*
 * Adapts NovelSync.uploadChapter to an RxJava Function: each Chapter from uploadUnsyncedChapters
 * becomes the Publisher of its upload request, which flatMap then subscribes to.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Function;

import com.torsavel.hs.database.entity.Chapter;

final class ChapterUploadMapper implements Function {
    private final NovelSync owner;

    private ChapterUploadMapper(NovelSync owner) {
        this.owner = owner;
    }

    public static Function create(NovelSync owner) {
        return new ChapterUploadMapper(owner);
    }

    @Override
    public Object apply(Object p1) {
        return owner.uploadChapter((Chapter)p1);
    }
}
