/*
 * Adapts the chapter repository's HTML conversion into an RxJava map step. Each Chapter emitted
 * upstream is replaced by whatever transformHtml returns for it.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.database.entity.Chapter;

import io.reactivex.functions.Function;

final class ChapterConvertFunction implements Function {
    private final EditorPresenter2 repository;

    private ChapterConvertFunction(EditorPresenter2 repository) {
        this.repository = repository;
    }

    public static Function create(EditorPresenter2 repository) {
        return new ChapterConvertFunction(repository);
    }

    @Override
    public Object apply(Object src) {
        // The cast throws ClassCastException if upstream emits anything but a Chapter.
        return repository.transformHtml((Chapter) src);
    }
}
