/*
 * Handles an API-level error while publishing. The chapter stays saved locally but marked not
 * uploaded, a fixed send-failure message is shown, and the loading indicator is hidden.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.R;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class SyncErrorCallback implements ApiErrorListener {
    private final EditorPresenter presenter;
    private final Chapter chapter;

    private SyncErrorCallback(EditorPresenter presenter, Chapter chapter) {
        this.presenter = presenter;
        this.chapter = chapter;
    }

    public static ApiErrorListener create(EditorPresenter presenter, Chapter chapter) {
        return new SyncErrorCallback(presenter, chapter);
    }

    @Override
    public void onApiError(ApiError e) {
        chapter.setId(chapter.getId());
        // Upload 0 keeps the chapter marked as unsent; unlike the success path, finishEditing is
        // not called, so the editor stays open.
        chapter.setUpload(0);
        chapter.save();
        presenter.view.showToast(presenter.getString(R.string.editor_send_fail));
        presenter.view.hideLoading();
    }
}
