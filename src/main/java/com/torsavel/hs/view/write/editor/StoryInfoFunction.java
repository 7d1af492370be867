/*
 * First map step of the story fetch in EditorPresenter. It hands the raw HttpBase response to the
 * repository's syncChapter, whose result then feeds ChapterConvertFunction.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.network.vo.HttpBase;

import io.reactivex.functions.Function;

final class StoryInfoFunction implements Function {
    private final EditorPresenter2 repository;

    private StoryInfoFunction(EditorPresenter2 repository) {
        this.repository = repository;
    }

    public static Function create(EditorPresenter2 repository) {
        return new StoryInfoFunction(repository);
    }

    @Override
    public Object apply(Object src) {
        return repository.syncChapter((HttpBase) src);
    }
}
