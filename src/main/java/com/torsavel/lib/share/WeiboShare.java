/*
 * Weibo share handler and share-result callback: WeiboSubscribe installs the SDK, stores the
 * emitter and share API and sends a text plus image message, the SDK reports through
 * onWbShareSuccess, onWbShareCancel or onWbShareFail, and WeiboCleanup clears the API and
 * activity. Results coming back to the host activity are passed to the share API in
 * onActivityResult.
 */
package com.torsavel.lib.share;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.torsavel.lib.statusbar.ApiKeys;

import org.record.tiny.huashenglibrary.R;

/**
 * 微博分享
 */
public class WeiboShare implements com.sina.weibo.sdk.share.WbShareCallback, ShareHandler {
    private static final String appKey = ApiKeys.keyThree;
    private static final String redirectUrl = "https://api.weibo.com/oauth2/default.html";
    static final String platformName = "SinaWeibo";
    private static final String scope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    /**
     * Each callback checks isDisposed before signalling, so a result arriving after the subscriber
     * disposed the stream is dropped.
     */
    ObservableEmitter emitter;
    com.sina.weibo.sdk.share.WbShareHandler shareApi = null;
    Activity activity = null;

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    TextObject createTextObject(String title, String description, String taregetUrl) {
        TextObject textObject = new TextObject();
        textObject.l = description;
        textObject.i = title;
        textObject.f = taregetUrl;
        return textObject;
    }

    /**
     * Installs the SDK with this app key, redirect URL and permission scope; WeiboSubscribe calls
     * it on each share.
     */
    public static void register(Context c) {
        com.sina.weibo.sdk.WbSdk.install(c, new AuthInfo(c, appKey, redirectUrl, scope));
    }


    /**
     * Reads the thumbnail from a raw resource through the current activity, so activity must be
     * set first; the caller catches any exception and sends the message without an image.
     */
    final ImageObject createImageObject() throws Exception {
        ImageObject imageObject = new ImageObject();
        //设置缩略图。
        try (InputStream in = activity.getResources().openRawResource(R.raw.share_thumb)) {
            imageObject.b(BitmapFactory.decodeStream(in));
        }
        return imageObject;
    }

    @Override
    public Observable createObservable(HsShare share) {
        return Observable.create(WeiboSubscribe.create(this, share))
                .doFinally(WeiboCleanup.create(this));
    }

    @Override
    public void onWbShareSuccess() {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // shareApi is null before any share and after cleanup, and then the result is ignored.
        if (shareApi != null) {
            shareApi.doResultIntent(data, this);
        }
    }

    @Override
    public void onWbShareCancel() {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(new OperationCanceledException(platformName + "share be canced"));
        }
    }

    @Override
    public void onWbShareFail() {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(new Throwable(platformName + "share failure"));
        }
    }

    @Override
    public void release() {
        shareApi = null;
        activity = null;
    }
}
