/*
 * Success end of the save stream. It hands each saved Chapter to the wrapper's current save
 * listener and does nothing when none has been set.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.database.entity.Chapter;

import io.reactivex.functions.Consumer;

final class ChapterSavedConsumer implements Consumer {
    private final EditorViewWrapper wrapper;

    private ChapterSavedConsumer(EditorViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Consumer create(EditorViewWrapper wrapper) {
        return new ChapterSavedConsumer(wrapper);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The listener is read on every emission, so the one passed to the latest saveContent call
        // gets the result.
        if (wrapper.saveListener != null) {
            wrapper.saveListener.onSaveSuccess((Chapter) o);
        }
    }
}
