/*
 * Handles a request failure while publishing. The chapter stays saved locally with upload reset to
 * 0, the error's own message is shown, and the loading indicator is hidden without closing the
 * editor.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class SyncFailureCallback implements ApiErrorCallback {
    private final EditorPresenter presenter;
    private final Chapter chapter;

    private SyncFailureCallback(EditorPresenter presenter, Chapter chapter) {
        this.presenter = presenter;
        this.chapter = chapter;
    }

    public static ApiErrorCallback create(EditorPresenter presenter, Chapter chapter) {
        return new SyncFailureCallback(presenter, chapter);
    }

    @Override
    public void onRequestError(ApiError error) {
        chapter.setId(chapter.getId());
        chapter.setUpload(0);
        chapter.save();
        // Unlike SyncErrorCallback, the toast shows the error's message rather than a fixed
        // string.
        presenter.view.showToast(error.getMessage());
        presenter.view.hideLoading();
    }
}
