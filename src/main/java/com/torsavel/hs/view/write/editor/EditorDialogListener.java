/*
 * Adapts a dialog result callback to the editor activity. The chosen value must be a non-null
 * Integer, or the cast or unboxing throws, and it is passed with the bound chapter to
 * onPublishChoice.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.view.widget.dialog.ResultCallback;

final class EditorDialogListener implements ResultCallback {
    private final EditorActivity activity;
    private final Chapter chapter;

    private EditorDialogListener(EditorActivity activity, Chapter chapter) {
        this.activity = activity;
        this.chapter = chapter;
    }

    public static ResultCallback create(EditorActivity activity, Chapter chapter) {
        return new EditorDialogListener(activity, chapter);
    }

    @Override
    public void onResult(Object value) {
        activity.onPublishChoice(chapter, (Integer) value);
    }
}
