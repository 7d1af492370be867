/*
 * Handles a successful publish request. It marks the local chapter uploaded and published, stores
 * the returned story id as its chapter id, saves it, then notifies the view and the rest of the
 * app.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.R;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.CreateStoryBean;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.RxBus;

final class CreateStorySuccessCallback implements ResultCallback {
    private final EditorPresenter presenter;
    private final Chapter chapter;

    private CreateStorySuccessCallback(EditorPresenter presenter, Chapter chapter) {
        this.presenter = presenter;
        this.chapter = chapter;
    }

    public static ResultCallback create(EditorPresenter presenter, Chapter chapter) {
        return new CreateStorySuccessCallback(presenter, chapter);
    }

    @Override
    public void onResult(Object result) {
        CreateStoryBean bean = (CreateStoryBean) result;
        chapter.setId(chapter.getId());
        // The failure callbacks set upload back to 0 instead, so 1 here marks a chapter whose
        // publish request succeeded.
        chapter.setUpload(1);
        chapter.setStatus(1);
        chapter.setChapterId(bean.getStoryId());
        chapter.save();
        presenter.view.showToast(presenter.getString(R.string.editor_save_publish_success));
        presenter.view.hideLoading();
        presenter.view.finishEditing();
        // Posted after the local save, so RxBus subscribers that reread the database see the
        // updated chapter.
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK));
    }
}
