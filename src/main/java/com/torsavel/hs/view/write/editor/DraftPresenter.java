/*
 * Keeps a chapter draft in the local database and sends it to the story API. loadDraft opens a
 * local chapter or creates one, and records its local id. push then picks a path from the
 * chapter's server id. A chapter with id -1 has not been created on the server, so it goes through
 * createStory, buildPublishRequest and saveResponse. Any other chapter is updated through
 * pushRequest. Both paths save the upload state locally and run the callback on the main thread.
 * draftId and novelId are static, so every instance shares them, and loadDraft and
 * buildPublishRequest read novelId.
 */
package com.torsavel.hs.view.write.editor;

import android.net.Uri;

import io.reactivex.Flowable;

import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.vo.CreateStoryBean;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DraftPresenter {

    /**
     * Static, so a value set through one presenter is seen by all others; -1 means nothing has
     * been recorded yet.
     */
    private static volatile long draftId = -1;
    private static volatile long novelId = -1;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    DraftPresenter() {
    }

    /**
     * Acts as a setter when modify is true and as a getter otherwise, in which case id is ignored,
     * for example draftId(false, 0) returns the stored value.
     */
    synchronized long draftId(boolean modify, long id) {
        if (modify) {
            draftId = id;
            return id;
        } else {
            return draftId;
        }
    }

    synchronized long novelId(boolean modify, long id) {
        if (modify) {
            novelId = id;
            return id;
        } else {
            return novelId;
        }
    }

    /**
     * After the composite is disposed, RxJava disposes any request added to it later at once, so
     * this presenter cannot send requests again.
     */
    void disposeRequests() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Percent-encodes title and content with Uri.encode, so "a b" becomes "a%20b". If put fails,
     * the exception is only printed and the JSON built so far is returned.
     */
    String toJsonParams(Chapter chapter) {
        String title = chapter.getTitle();
        String content = chapter.getContent();

        JSONObject params = new JSONObject();
        try {
            params.put("content", Uri.encode(content));
            params.put("title", Uri.encode(title));
            params.put("pic", "0");
            params.put("editable", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * The parameter map is filled only for the update branch; createStory builds its own
     * parameters in buildPublishRequest.
     */
    void push(Chapter chapter, Callback callback) {
        Map<String, String> params = new HashMap<>();
        com.apkfuns.logutils.LogUtils.d("DraftPresenterImpl -> push: " + chapter.getChapterId());
        // A server id of -1 marks a chapter never created on the server, which is how loadDraft
        // initialises new drafts.
        if (chapter.getChapterId() == -1) {
            createStory(chapter, callback);
        } else {
            params.put("title", chapter.getTitle());
            params.put("content", chapter.getContent());
            params.put("tags", "");
            params.put("syn_weibo", "0");
            params.put("type", "1");
            params.put("topic", "");
            params.put("save", "draft");
            params.put("publish", "1");
            params.put("temp_id", chapter.getId() + "");
            params.put("story_id", chapter.getChapterId() + "");
            pushRequest(chapter, params, callback);
        }
    }

    /**
     * Returns the stored chapter for localId, or a new empty chapter when none exists, and records
     * its local id as the shared draftId.
     */
    Chapter loadDraft(long localId) {
        Chapter chapter = Chapter.findById(Chapter.class, localId);
        if (chapter == null) {
            chapter = new Chapter();
            chapter.setUid(UserManager.getUser().getUid());
            // Server id -1 routes the first push through createStory, and the novel is taken from
            // the shared novelId.
            chapter.setChapterId(-1L);
            chapter.setNovelId(novelId(false, -1));
            chapter.setStatus(0);
            chapter.setUpload(0);
            chapter.setTitle("");
            chapter.setContent("");
            chapter.setCreateTime(System.currentTimeMillis());
            chapter.setModifyTime(System.currentTimeMillis());
            chapter.setVersion(-1);
            // Saving first gives the new chapter a local id, which is read just below and later
            // sent as temp_id.
            chapter.save();
        }
        long id = chapter.getId();
        draftId(true, id);
        return chapter;
    }

    /**
     * Sends an update and marks the chapter uploaded only when error_code is 0, taking the
     * server's version. A rejected or failed request saves upload 0 instead. The callback runs in
     * all three cases.
     */
    private void pushRequest(Chapter chapter, Map<String, String> params, Callback callback) {
        io.reactivex.disposables.Disposable disposable = ApiClient.getApiService()
                .updateStory(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (HttpBase<CreateStoryBean> result) -> {
                            if (result.getError_code() == 0) {
                                chapter.setId(chapter.getId());
                                chapter.setVersion(result.getData().getVersion());
                                chapter.setUpload(1);
                                chapter.save();
                                callback.run();
                            } else {
                                // A non-zero error code keeps the chapter marked as not uploaded,
                                // so the draft is still treated as unsent.
                                chapter.setId(chapter.getId());
                                chapter.setUpload(0);
                                chapter.save();
                                callback.run();
                            }
                        },
                        (Throwable t) -> {
                            // A network or parsing failure is handled like a rejected response.
                            chapter.setId(chapter.getId());
                            chapter.setUpload(0);
                            chapter.save();
                            callback.run();
                        }
                );
        // Tracking the subscription lets disposeRequests cancel it before the response arrives.
        disposables.add(disposable);
    }

    private void createStory(Chapter chapter, Callback callback) {
        // The request and the database write in saveResponse run on the io scheduler; only the
        // subscriber runs on the main thread. An error code makes saveResponse throw, so the error
        // branch runs and the callback still fires.
        io.reactivex.disposables.Disposable disposable = Flowable.just(chapter)
                .flatMap(target -> buildPublishRequest((Chapter) target))
                .map(this::saveResponse)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            callback.run();
                            com.apkfuns.logutils.LogUtils.d("DraftPresenterImpl -> createStoryNoRelease: " + result);
                        },
                        throwable -> {
                            callback.run();
                            com.apkfuns.logutils.LogUtils.d("DraftPresenterImpl -> createStoryNoRelease: " + throwable);
                        }
                );
        disposables.add(disposable);
    }

    /**
     * Finds the local chapter by the local id in the response, then stores the server story id and
     * version. Once the story id replaces -1, later pushes take the update path.
     */
    Chapter saveResponse(HttpBase<CreateStoryBean> httpBase) throws Exception {
        com.apkfuns.logutils.LogUtils.d("DraftEditorPresenter -> updateStory2DataBase: " + httpBase);
        Chapter chapter;
        if (httpBase.getError_code() == 0) {
            // Long.valueOf throws if the local id is not numeric, which also ends in the error
            // branch of createStory.
            chapter = Chapter.findById(Chapter.class, Long.valueOf(httpBase.getData().getLocalId()));
            chapter.setId(chapter.getId());
            chapter.setChapterId(httpBase.getData().getStoryId());
            chapter.setVersion(httpBase.getData().getVersion());
            chapter.setUpload(1);
            chapter.save();
        } else {
            // The error is thrown, so no chapter is emitted.
            throw new Exception(httpBase.getError_msg());
        }
        return chapter;
    }

    /**
     * Builds a create request for the shared novelId with the chapter's local id as temp_id, and
     * sends it as a draft with publish set to 1.
     */
    org.reactivestreams.Publisher<HttpBase<CreateStoryBean>> buildPublishRequest(Chapter chapter) {
        Map<String, String> params = new HashMap<>();
        params.put("title", chapter.getTitle());
        params.put("content", chapter.getContent());
        params.put("type", "1");
        params.put("topic", "");
        params.put("tags", "");
        params.put("syn_weibo", "0");
        params.put("save", "draft");
        params.put("publish", "1");
        params.put("album_id", novelId(false, -1) + "");
        params.put("temp_id", chapter.getId() + "");
        return ApiClient.getApiService().createStory(params);
    }

    /**
     * Unlike push, this sends publish 2 and uses the chapter's own novel id rather than the shared
     * one.
     */
    Flowable<HttpBase<CreateStoryBean>> buildSaveRequest(Chapter chapter, boolean saveAsDraft) {
        boolean isNewChapter = chapter.getChapterId() == -1;

        Map<String, String> params = new HashMap<>();
        // Both create and edit request will take the following parameters.
        params.put("title", chapter.getTitle());
        params.put("content", chapter.getContent());
        params.put("tags", "");
        params.put("publish", "2");

        // Attach sync options.
        if (saveAsDraft) {
            params.put("syn_weibo", "1");
        } else {
            params.put("syn_weibo", "0");
        }

        params.put("album_id", chapter.getNovelId() + "");

        Flowable<HttpBase<CreateStoryBean>> request;
        // A chapter with server id -1 is sent to createStory with its local id; any other chapter
        // is sent to updateStory.
        if (isNewChapter) {
            // New chapters are created, existing ones are updated by story id.
            params.put("topic", "");
            params.put("temp_id", chapter.getId() + "");
            request = ApiClient.getApiService().createStory(params);
        } else {
            params.put("story_id", chapter.getChapterId() + "");
            // The update carries the locally stored version, which pushRequest and saveResponse
            // refresh from each successful response.
            params.put("version", chapter.getVersion() + "");
            request = ApiClient.getApiService().updateStory(params);
        }
        return request;
    }
}
