/*
 * Presenter for the chapter editor. It loads a story from the API and turns it into editor HTML,
 * saves finished chapters locally, and publishes them. Each outcome is handled by a small callback
 * class from this package that reads the presenter's fields.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.R;
import com.torsavel.hs.database.entity.Chapter;

class EditorPresenter extends BaseEditorPresenter {
    EditorPresenter2 chapterRepository = new EditorPresenter2();

    /**
     * All three ids start at -1 and are set together in setStoryIds; the sync consumers read them
     * back to pass to the view.
     */
    long localChapterId = -1;
    long chapterId = -1;
    long storyId = -1;

    EditorPresenter(EditorContract.EditorView view) {
        super(view);
    }

    @Override
    void setStoryIds(long chapterId, long storyId, long localChapterId) {
        this.localChapterId = localChapterId;
        this.chapterId = chapterId;
        this.storyId = storyId;

        // The fetched story goes through syncChapter and then transformHtml before reaching
        // SyncStoryConsumer. Any failure goes to SyncErrorConsumer, which falls back to the local
        // copy.
        addDisposable(apiService.fetchStory(String.valueOf(storyId))
                .map(StoryInfoFunction.create(chapterRepository))
                .map(ChapterConvertFunction.create(chapterRepository))
                .compose(applySchedulers())
                .subscribe(SyncStoryConsumer.create(this),
                        SyncErrorConsumer.create(this, storyId)));
    }

    @Override
    void onChapterSaved(Chapter chapter) {
        chapterRepository.saveChapter(chapter, PresenterCompleteCallback.create(this));
    }

    @Override
    void publishChapter(Chapter localChapter, boolean authored) {
        view.showMessage(getString(R.string.editor_save_publishing));
        // On success the chapter is marked uploaded and the editor closes. Both failure callbacks
        // keep the chapter locally with upload 0 and leave the editor open.
        requestApi(chapterRepository.buildSaveRequest(localChapter, authored),
                CreateStorySuccessCallback.create(this, localChapter),
                SyncFailureCallback.create(this, localChapter),
                SyncErrorCallback.create(this, localChapter));
    }

    @Override
    public void detachView() {
        super.detachView();
        chapterRepository.dispose();
    }
}
