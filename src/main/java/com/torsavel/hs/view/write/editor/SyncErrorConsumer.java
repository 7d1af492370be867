/*
 * Handles a failed story fetch by falling back to the chapter stored on the device. If a local
 * row's CHAPTER_ID matches the story id, its HTML goes to the view as on a successful fetch.
 * Otherwise an error toast is shown and the editor closes.
 */
package com.torsavel.hs.view.write.editor;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.database.entity.Chapter;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SyncErrorConsumer implements Consumer {
    private final EditorPresenter presenter;
    private final long storyId;

    private SyncErrorConsumer(EditorPresenter presenter, long storyId) {
        this.presenter = presenter;
        this.storyId = storyId;
    }

    public static Consumer create(EditorPresenter presenter, long storyId) {
        return new SyncErrorConsumer(presenter, storyId);
    }

    @Override
    public void accept(Object t) throws Exception {
        Throwable throwable = (Throwable) t;
        LogUtils.d("EditorPresenter -> syncStory: " + throwable);
        // fall back to the locally stored copy when the story can't be fetched
        List<Chapter> locals = Chapter.find(Chapter.class,
                "CHAPTER_ID = ?",
                storyId + "");
        // Both null and an empty list are treated as no local copy.
        if (locals == null || locals.size() == 0) {
            presenter.view.showToast(presenter.getString(R.string.s_create_book_error));
            presenter.view.finishEditing();
        } else {
            Chapter local = locals.get(0);
            // The ids come from the presenter and are sent before the text, matching what
            // SyncStoryConsumer does on success.
            presenter.view.setStoryIds(presenter.chapterId, presenter.storyId, presenter.localChapterId);
            presenter.view.onTextSaved(presenter.chapterRepository.transformHtml(local));
        }
    }
}
