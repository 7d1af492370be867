/*
 * RxJava map step that stores editor JSON as a chapter. Each emitted String goes to the wrapper's
 * database save, and the saved Chapter continues downstream.
 */
package com.torsavel.hs.view.write.editor;

import io.reactivex.functions.Function;

final class ChapterSaveFunction implements Function {
    private final EditorViewWrapper wrapper;

    private ChapterSaveFunction(EditorViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Function create(EditorViewWrapper wrapper) {
        return new ChapterSaveFunction(wrapper);
    }

    @Override
    public Object apply(Object o) throws Exception {
        // storyId is read each time apply runs, so the value set most recently on the wrapper is
        // the one used.
        return wrapper.saveContentToDatabase((String) o, wrapper.storyId);
    }
}
