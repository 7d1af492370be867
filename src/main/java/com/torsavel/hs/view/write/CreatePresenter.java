/*
 * Loads the user's novel summaries into the create view, after an optional translation step and a
 * sync with the network. syncTrashDatas starts the chain: translation when it is needed, then
 * uploading unsynced chapters, then syncing the novel list, then a delayed local load. Any failure
 * skips straight to the delayed load, so the view still receives local data. loadDatas reads the
 * local summaries right away. detachView disposes both sync helpers.
 */
package com.torsavel.hs.view.write;

import io.reactivex.Flowable;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.view.write.sync.NovelSync;
import com.torsavel.hs.view.write.sync.StoryTranslation;

import java.util.concurrent.TimeUnit;

class CreatePresenter extends ApiPresenter<CreateContract.CreateView> {

    NovelSync dataRepository = NovelSync.create();
    private StoryTranslation trashSync = null;

    CreatePresenter(CreateContract.CreateView view) {
        super(view);
    }

    /**
     * 执行垃圾数据更新
     */
    final void updateTrashDatas() {
        LogUtils.d((Object) "CreatePresenter -> updateTrashDatas: ");
        // If the upload succeeds, the chain goes on to the network list sync; if it fails, it
        // skips to the local load.
        dataRepository.uploadUnsyncedChapters(this::handleDatasFromNetwork, e -> loadDelayedDatas());
    }

    /**
     * 加载网络章节列表
     */
    final void handleDatasFromNetwork() {
        LogUtils.d((Object) "CreatePresenter -> handlerDatasFromNetwork: ");
        dataRepository.syncNovelList(this::loadDelayedDatas, e -> loadDelayedDatas());
    }

    /**
     * 延时1s加载数据
     */
    final void loadDelayedDatas() {
        Flowable.just("")
                .delay(1L, TimeUnit.SECONDS)
                .map(o -> dataRepository.loadNovelSummaries((String) o))
                .compose(applySchedulers())
                .subscribe(o -> view.showBooks(o), o -> {});
    }

    /**
     * 需要时先执行转换，再更新垃圾数据
     */
    public void syncTrashDatas() {
        if (StoryTranslation.needsTranslation()) {
            trashSync = StoryTranslation.create();
            trashSync.startTranslation(this::updateTrashDatas, e -> {
                LogUtils.e("CreatePresenter -> getDatas: " + e);
                updateTrashDatas();
            });
        } else {
            updateTrashDatas();
        }
    }

    void loadDatas() {
        Flowable.just("")
                .map(o -> dataRepository.loadNovelSummaries((String) o))
                .compose(applySchedulers())
                .subscribe(models -> view.showBooks(models), o -> {
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (trashSync != null)
            trashSync.dispose();
        if (dataRepository != null)
            dataRepository.dispose();
    }
}
