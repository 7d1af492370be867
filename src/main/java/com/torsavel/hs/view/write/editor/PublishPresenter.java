/*
 * Drives publishing from the editor: it sends a chapter through the draft repository's requests,
 * records the result in the Chapter row, and reports to the view. setStoryIds loads a saved draft
 * by id and publishes it, then hands the stored result to onPublished, or to showPublishFailure on
 * any error. publishChapter publishes the chapter it is given.
 */
package com.torsavel.hs.view.write.editor;

import io.reactivex.Flowable;

import com.torsavel.hs.R;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.vo.CreateStoryBean;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.RxBus;

class PublishPresenter extends BaseEditorPresenter {
    private DraftPresenter repository = new DraftPresenter();

    /**
     * Falls back to the cached draft. With no row, the editor closes with an error toast;
     * otherwise the view gets the draft's text and a chapter id of -1.
     */
    private void showPublishFailure(Throwable throwable) {
        Chapter cached = Chapter.findById(Chapter.class, repository.draftId
                (false, -1));
        if (cached == null) {
            view.showToast(getString2(R.string.s_create_book_error));
            view.finishEditing();
        } else {
            view.setStoryIds(repository.draftId(false, -1), -1,
                    repository.novelId(false, -1));
            view.onTextSaved(repository.toJsonParams(cached));
        }
        view.hideLoading();
    }

    final void onPublished(Chapter chapter) {

        view.setStoryIds(chapter.getId(), chapter.getChapterId(), chapter
                .getNovelId());
        view.onTextSaved(repository.toJsonParams(chapter));
        view.hideLoading();
    }



    @Override
    void onChapterSaved(Chapter chapter) {
        // The editor closes only once push runs its callback.
        repository.push(chapter, () -> view.finishEditing());
    }

    @Override
    void publishChapter(Chapter chapter, boolean synWeb) {
        view.showMessage(getString2(R.string.editor_save_publishing));

        requestApi(repository.buildSaveRequest(chapter, synWeb), response -> {
            CreateStoryBean body = (CreateStoryBean) response;
            chapter.setId(chapter.getId());
            chapter.setUpload(1);
            chapter.setStatus(1);
            // The server's story id replaces the row's chapter id, and status becomes 1.
            chapter.setChapterId(body.getStoryId());
            chapter.save();
            view.showToast(getString2(R.string.editor_save_publish_success));
            view.hideLoading();
            view.finishEditing();
            // Posts S_CHANGE_BOOK on RxBus for any subscribers of that event.
            RxBus.getInstance().post(new EventBus(EventBus.MESSAGE
                    .S_CHANGE_BOOK));
        }, error -> {
            chapter.setId(chapter.getId());
            chapter.setUpload(0);
            chapter.save();
            view.showToast(error.getMessage());
            view.hideLoading();
        },  t -> {
            chapter.setId(chapter.getId());
            chapter.setUpload(0);
            chapter.save();
            view.showToast(getString2(R.string.editor_send_fail));
            view.hideLoading();
        });

    }

    PublishPresenter(EditorContract.EditorView view) {
        super(view);
    }

    @Override
    long getLocalId() {
        return repository.draftId(false, -1);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Also cancels requests the repository holds.
        repository.disposeRequests();
    }

    @Override
    void setStoryIds(long localId, long chapterId, long novelId) {
        view.showMessage(getString2(R.string.s_post_loading_toast));
        repository.novelId(true, novelId);
        repository.draftId(true, localId);
        // A failure at any step, from loading the draft to saving the response, ends in
        // showPublishFailure.
        addDisposable(Flowable.just(localId)
                .map(id -> repository.loadDraft(id))
                .flatMap(chapter -> repository.buildPublishRequest(chapter))
                .map(response -> repository.saveResponse(response))
                .compose(applySchedulers())
                .subscribe(this::onPublished, this::showPublishFailure));
    }

}
