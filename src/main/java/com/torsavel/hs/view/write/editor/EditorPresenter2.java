/*
 * Keeps local Chapter rows in step with the server's story copies and sends the editor's save and
 * publish requests. syncChapter looks up the row for a fetched story and lets compareVersion judge
 * it by version and upload flag. It then pushes the local text as a draft, overwrites the row with
 * the server copy, or leaves it alone. saveChapter and uploadDraft record each outcome in the
 * row's upload flag, 1 after a confirmed save and 0 otherwise, together with the server's returned
 * version. One CompositeDisposable holds every subscription, and dispose clears it.
 */
package com.torsavel.hs.view.write.editor;

import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.Flowable;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.vo.CreateStoryBean;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.StoryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class EditorPresenter2 {

    private final static int UNCHANGED = 0;
    private final static int NEEDS_UPDATE = 1;
    private final static int CONFLICT = 2;

    private io.reactivex.disposables.Disposable disposable = null;
    /**
     * Holds every request subscription made here, so dispose can cancel whichever are still
     * pending.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Decides by version first, then by the upload flag. Local 3 against server 5 gives
     * NEEDS_UPDATE. Equal versions give UNCHANGED with upload 0 and CONFLICT with upload 1. Local
     * 6 against server 5 gives UNCHANGED.
     */
    private int compareVersion(Chapter local, StoryInfo remote) {
        LogUtils.d("EditorPresenter -> compare: " + local.getUpload());
        LogUtils.d("EditorPresenter -> compare: " + local.getVersion());

        if (local.getVersion() <= remote.getVersion()) {
            //本地版本号与最新相同
            if (local.getVersion() == remote.getVersion()) {
                if (local.getUpload() == 0) {
                    //未更新
                    return UNCHANGED;
                } else if (local.getUpload() == 1) {
                    //更新了 发现冲突
                    return CONFLICT;
                }
            } else if (local.getVersion() < remote.getVersion()) {
                //服务端有更新
                return NEEDS_UPDATE;
            }
            // Reached only when the versions match and upload is neither 0 nor 1, for example
            // upload 2 with both at version 5.
            return NEEDS_UPDATE;
        }

        return UNCHANGED;
    }

    /**
     * Overwrites the row with the server copy and saves it. Story id, album id and status arrive
     * as strings and are parsed, so a non-numeric one throws NumberFormatException before save is
     * reached.
     */
    private void fillChapter(Chapter local, StoryInfo remote) {
        local.setId(local.getId());
        local.setUid(remote.getUser().getUid());
        local.setChapterId(Long.parseLong(remote.getStory_id()));
        local.setNovelId(Long.parseLong(remote.getAlbum().getAlbumId()));
        local.setStatus(Integer.parseInt(remote.getStatus()));
        local.setUpload(1);
        local.setTitle(remote.getTitle());
        local.setContent(remote.getContent());
        local.setVersion(remote.getVersion());
        local.setIntroduction(remote.getSummary());
        local.save();
    }

    /**
     * Sends the row's current text as a draft and updates the row when the reply arrives. The
     * caller learns the result only through the saved row.
     */
    private void uploadDraft(Chapter local, StoryInfo remote) {
        Map<String, String> params = new HashMap<>();
        params.put("story_id", "" + local.getChapterId());
        params.put("title", local.getTitle());
        params.put("content", local.getContent());
        params.put("tags", "");
        params.put("syn_weibo", "0");
        params.put("album_id", "" + local.getNovelId());
        params.put("version", "" + local.getVersion());
        params.put("save", "draft");
        params.put("publish", "1");
        io.reactivex.disposables.Disposable subscribe = ApiClient.getApiService()
                .updateStory(params)
                .subscribe(base -> {
                    // Error code 0 is success: the row adopts the version the server returns and
                    // upload becomes 1, so the row matches the server.
                    if (base.getError_code() == 0) {
                        LogUtils.d("EditorPresenter -> accept 111: ");
                        local.setId(local.getId());
                        local.setVersion(((CreateStoryBean) base.getData())
                                .getVersion());
                        local.setUpload(1);
                        local.save();
                    } else {
                        LogUtils.d("EditorPresenter -> accept 222: ");
                        local.setId(local.getId());
                        // Null or empty local content is refilled from the server copy, so a
                        // rejected upload doesn't leave the row blank.
                        if (TextUtils.isEmpty(local.getContent())){
                            local.setContent(remote.getContent());
                        }
                        local.setUpload(0);
                        local.save();
                    }
                }, throwable -> {
                    // A failed request marks the row not uploaded, as a rejection does, but
                    // doesn't refill the content.
                    LogUtils.d("EditorPresenter -> accept 333: ");
                    local.setId(local.getId());
                    local.setUpload(0);
                    local.save();
                });
        compositeDisposable.add(subscribe);
        LogUtils.d("EditorPresenter -> accept 444: ");
    }

    /**
     * Finds or creates the local row for a fetched story and applies compareVersion's verdict. The
     * row is returned at once, even while a draft upload it started is still running.
     */
    Chapter syncChapter(HttpBase<StoryInfo> body) {
        StoryInfo info = body.getData();
        // Matches on the server story id; if several rows match, only the first is used.
        List<Chapter> chapters = Chapter.find(Chapter.class,
                "CHAPTER_ID = ?", info.getStory_id());

        Chapter local;
        // With no matching row, a new unsaved Chapter with default fields is returned and no
        // request is made.
        if (chapters.size() == 0) {
            //本地没有
            local = new Chapter();
        } else {
            local = chapters.get(0);
            // compareVersion has no side effect besides logging, so this call for the log and the
            // one in the switch give the same verdict.
            LogUtils.i("ExistPresenterImpl -> sync: " + compareVersion(local, info));
            switch (compareVersion(local, info)) {
                case UNCHANGED://未修改 上传草稿箱
                    // Starts the upload without waiting, so the returned row still holds its
                    // pre-upload version.
                    uploadDraft(local, info);
                    break;
                case NEEDS_UPDATE://有更新
                    fillChapter(local, info);
                    break;
                case CONFLICT://发现冲突
                    break;

            }
        }
        return local;
    }

    /**
     * 内容转换
     * {"content":"%3Cp%20style%3D%22text-indent%3A%202em%3B%22%3E%E7%A5%9E%E6%AE%BFd%E5%8C%BA%EF%BC%8C%E7%A5%9E%E6%AE%BF%E5%86%85",
     * "title":"第%E4%B8%89%E7%AB%A0%20%E5%A4%A9%E8%B5%9D",
     * "pic":"0",
     * "editable":"1"}
     */
    public String transformHtml(Chapter chapter) {
        LogUtils.d("ExistPresenterImpl -> transformHtml: " + chapter);
        String title = chapter.getTitle();
        String html = chapter.getContent();
        // Content and title go in percent-encoded by Uri.encode; pic and editable are always the
        // strings 0 and 1.
        JSONObject message = new JSONObject();
        try {
            message.put("content", Uri.encode(html));
            message.put("title", Uri.encode(title));
            message.put("pic", "0");
            message.put("editable", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message.toString();
    }

    /**
     * clear disposes every pending request but, unlike dispose on the composite, leaves it usable
     * for later ones.
     */
    void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * @param chapter 需要保存的章节
     */
    void saveChapter(Chapter chapter, @io.reactivex.annotations.NonNull Callback callback) {
        Map<String, String> params = new HashMap<>();
        // Status 1 or 5 goes through editPublishedStory without album_id or syn_weibo, and its
        // status becomes 5 in every outcome. Other chapters go through updateStory and keep their
        // status.
        if (chapter.getStatus() == 1 || chapter.getStatus() == 5) {
            params.put("story_id", "" + chapter.getChapterId());
            params.put("title", chapter.getTitle());
            params.put("content", chapter.getContent());
            params.put("tags", "");
            params.put("version", "" + chapter.getVersion());
            params.put("save", "draft");
            params.put("publish", "1");
            // The request runs on the io scheduler, and the handlers below run on the Android main
            // thread.
            io.reactivex.disposables.Disposable disposable = ApiClient.getApiService()
                    .editPublishedStory(params)//修改章节
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(base -> {
                        LogUtils.d("ExistPresenterImpl -> push demote: " + base);
                        if (base.getError_code() == 0) {
                            chapter.setId(chapter.getId());
                            chapter.setVersion(((CreateStoryBean) base.getData())
                                    .getVersion());
                            chapter.setUpload(1);
                            chapter.setStatus(5);
                            chapter.save();
                        } else {
                            chapter.setId(chapter.getId());
                            chapter.setUpload(0);
                            chapter.setStatus(5);
                            chapter.save();
                        }
                        // callback runs only after the row is saved, in each of the three
                        // outcomes, so the caller sees the final stored state.
                        callback.run();
                    }, throwable -> {
                        LogUtils.d("ExistPresenterImpl -> push demote: " + throwable);
                        chapter.setId(chapter.getId());
                        chapter.setUpload(0);
                        chapter.setStatus(5);
                        chapter.save();
                        callback.run();
                    });
            compositeDisposable.add(disposable);
        } else {
            params.put("story_id", "" + chapter.getChapterId());
            params.put("title", chapter.getTitle());
            params.put("content", chapter.getContent());
            params.put("tags", "");
            params.put("save", "draft");
            params.put("publish", "1");
            params.put("syn_weibo", "0");
            params.put("album_id", "" + chapter.getNovelId());
            params.put("version", "" + chapter.getVersion());
            io.reactivex.disposables.Disposable disposable = ApiClient.getApiService()
                    .updateStory(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(base -> {
                        if (base.getError_code() == 0) {
                            chapter.setId(chapter.getId());
                            chapter.setVersion(((CreateStoryBean) base.getData()).getVersion());
                            chapter.setUpload(1);
                            chapter.save();
                        } else {
                            chapter.setId(chapter.getId());
                            chapter.setUpload(0);
                            chapter.save();
                        }
                        callback.run();
                    }, throwable -> {
                        chapter.setId(chapter.getId());
                        chapter.setUpload(0);
                        chapter.save();
                        callback.run();
                    });
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Builds the publish request without subscribing to it and applies no schedulers, so the
     * caller subscribes and picks threads.
     */
    Flowable<HttpBase<CreateStoryBean>> buildSaveRequest(Chapter chapter, boolean syncToWeibo) {

        // A chapter id of -1 marks a chapter the server has no copy of, so it is created rather
        // than updated.
        boolean local = chapter.getChapterId() == -1;
        Map<String, String> map = new HashMap<>();
        map.put("title", chapter.getTitle());
        map.put("content", chapter.getContent());
        // publish is 2 here, while the draft saves in this class send 1.
        map.put("publish", "2");
        map.put("tags", "");

        if (syncToWeibo) {
            map.put("syn_weibo", "1");
        } else {
            map.put("syn_weibo", "0");
        }
        map.put("album_id", "" + chapter.getNovelId());
        Flowable<HttpBase<CreateStoryBean>> request;
        if (local) {
            //服务端还没有该章节，用本地草稿新建
            map.put("topic", "");
            // temp_id carries the local row id, and no version is sent when creating.
            map.put("temp_id", "" + chapter.getId());
            request = ApiClient.getApiService().createStory(map);
        } else {
            map.put("story_id", "" + chapter.getChapterId());
            map.put("version", "" + chapter.getVersion());
            request = ApiClient.getApiService().updateStory(map);
        }
        return request;
    }

}
