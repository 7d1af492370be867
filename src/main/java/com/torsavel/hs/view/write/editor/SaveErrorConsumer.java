/*
 * Error end of the save stream. It forwards any failure from saving editor content to the current
 * save listener, or drops it when none is set.
 */
package com.torsavel.hs.view.write.editor;

import com.apkfuns.logutils.LogUtils;

import io.reactivex.functions.Consumer;

final class SaveErrorConsumer implements Consumer {
    private final EditorViewWrapper wrapper;

    private SaveErrorConsumer(EditorViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Consumer create(EditorViewWrapper wrapper) {
        return new SaveErrorConsumer(wrapper);
    }

    @Override
    public void accept(Object o) throws Exception {
        // After this error the save Observable has terminated, so later page content is not saved
        // until onEditorReady subscribes again.
        Throwable e = (Throwable) o;
        if (wrapper.saveListener != null) {
            LogUtils.d("EditorViewWrapper -> onComplete: " + e);
            wrapper.saveListener.onSaveFailure(e);
        }
    }
}
