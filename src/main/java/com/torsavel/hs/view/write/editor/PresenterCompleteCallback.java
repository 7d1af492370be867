/*
 * Closes the editor once the repository reports that a chapter save finished;
 * EditorPresenter.onChapterSaved passes it to saveChapter.
 */
package com.torsavel.hs.view.write.editor;

final class PresenterCompleteCallback implements Callback {
    private final EditorPresenter presenter;

    private PresenterCompleteCallback(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static Callback create(EditorPresenter presenter) {
        return new PresenterCompleteCallback(presenter);
    }

    @Override
    public void run() {
        presenter.view.finishEditing();
    }
}
