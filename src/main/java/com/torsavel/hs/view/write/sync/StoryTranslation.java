/*
 * Moves drafts from the older SQLite draft store into the Novel and Chapter tables.
 * startTranslation builds an Observable that reads all drafts once and keeps only the current
 * user's. It stores each one through DbStoryStorage on a computation thread, then reports
 * completion on the main thread. needsTranslation reports true only while the Novel table is
 * empty.
 */
package com.torsavel.hs.view.write.sync;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.database.SqliteDraftDao;
import com.torsavel.hs.database.entity.Novel;
import com.torsavel.hs.network.vo.StoryInfo;
import com.torsavel.hs.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class StoryTranslation {
    private StoryStorage storage = null;
    private Disposable disposable = null;

    private StoryTranslation() {
        storage = new DbStoryStorage();
    }

    List<StoryInfo> filterOwnStories(List<StoryInfo> storyList) {
		String currentUserId = UserManager.isLogin() ? UserManager.getUser().getUid() : "";
		List<StoryInfo> ownStoryList = new ArrayList<>();
        for (StoryInfo story : storyList) {
            String userId = story.getUserId();
            // A null or empty user id short-circuits first, so toLowerCase never sees null. Ids
            // equal to "null" in any case, or to the current uid, are also kept. When no one is
            // logged in, currentUserId is "", so only stories without an owner pass.
            if ((TextUtils.isEmpty(userId) || currentUserId.equals(userId)
                    || "null".equals(userId.toLowerCase().trim()))) {
                ownStoryList.add(story);
            }
        }
        return ownStoryList;
    }

    void emitLocalStories(ObservableEmitter<List<StoryInfo>> emitter) {
        // Only onNext is called, never onComplete; completion is reported when CompletionConsumer
        // receives this one list.
        emitter.onNext(SqliteDraftDao.getInstance().getDrafts());
    }

    public static boolean needsTranslation() {
		LogUtils.d("DbTranslation -> isNeedTranslation: " + Novel.count(Novel.class));
        return Novel.count(Novel.class) == 0;
    }

    public static StoryTranslation create() {
        return new StoryTranslation();
    }

    final boolean saveStories(List<StoryInfo> storyList) {
    	for (StoryInfo story : storyList) {
            LogUtils.i("DbTranslation -> insert ~~> new data" + story);
            // An album id that is empty or "null" makes the story a draft. Any other value must
            // parse as a number in DbStoryStorage.
            if (TextUtils.isEmpty(story.getAlbumId()) || "null".equals(story.getAlbumId().toLowerCase().trim())) {
            	storage.addDraft(story);
            } else {
            	storage.addAlbumChapter(story);
            }
        }
        return true;
    }

    public void startTranslation(CompletionCallback completionCallback, ErrorCallback errorCallback) {
    	if (completionCallback == null || errorCallback == null || storage == null)
    		return;
    	
        // Disposes any earlier run, so a second start does not leave two imports running at once.
        dispose();
        disposable = Observable.create(StoryListOnSubscribe.create(this))
				.map(StoryFilterMapper.create(this))
                .map(StoryInsertMapper.create(this))
				.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CompletionConsumer.create(completionCallback), ErrorCallbackConsumer.create(errorCallback));
    }

    public void dispose() {
    	if (disposable != null)
    		disposable.dispose();
	}

    public interface CompletionCallback {
        void onComplete();
    }

    public interface ErrorCallback {
        void onError(Throwable err);
    }
}
