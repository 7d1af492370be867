/*
 * Success end of the story fetch in EditorPresenter. It passes the stored ids back to the view,
 * then hands it the converted HTML string to load.
 */
package com.torsavel.hs.view.write.editor;

import com.apkfuns.logutils.LogUtils;

import io.reactivex.functions.Consumer;

final class SyncStoryConsumer implements Consumer {
    private final EditorPresenter presenter;

    private SyncStoryConsumer(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(EditorPresenter presenter) {
        return new SyncStoryConsumer(presenter);
    }

    @Override
    public void accept(Object s) throws Exception {
        LogUtils.d("EditorPresenter -> accept: " + s);
        // The ids are sent before the text, the same order SyncErrorConsumer uses for the local
        // fallback.
        presenter.view.setStoryIds(presenter.chapterId, presenter.storyId, presenter.localChapterId);
        presenter.view.onTextSaved((String) s);
    }
}
