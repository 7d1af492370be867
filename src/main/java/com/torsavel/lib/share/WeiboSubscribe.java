/*
 * Sends a Weibo share when the stream is subscribed: with a live activity it installs the SDK,
 * stores the emitter and a registered share API on WeiboShare, and shares a message built from the
 * request's title, description and target URL plus a thumbnail image.
 */
package com.torsavel.lib.share;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

final class WeiboSubscribe implements ObservableOnSubscribe {
    private final WeiboShare weiboShare;
    private final HsShare share;

    private WeiboSubscribe(WeiboShare weiboShare, HsShare share) {
        this.weiboShare = weiboShare;
        this.share = share;
    }

    public static ObservableOnSubscribe create(WeiboShare weiboShare, HsShare share) {
        return new WeiboSubscribe(weiboShare, share);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        weiboShare.activity = share.getActivityRef().get();
        if (weiboShare.activity == null) {
            emitter.onError(new Throwable(WeiboShare.platformName + "activity is null"));
        } else {
            WeiboShare.register(weiboShare.activity);
            // Stored before shareMessage so the SDK callbacks have a stream to complete.
            weiboShare.emitter = emitter;
            weiboShare.shareApi = new com.sina.weibo.sdk.share.WbShareHandler(weiboShare.activity);
            weiboShare.shareApi.registerApp();
            com.sina.weibo.sdk.api.WeiboMultiMessage message = new com.sina.weibo.sdk.api.WeiboMultiMessage();
            message.textObject = weiboShare.createTextObject(share.getTitle(), share.getDescription(), share.getTargetUrl());
            // If the image cannot be built the text is still shared, leaving imageObject unset.
            try {
                message.imageObject = weiboShare.createImageObject();
            } catch (Exception ignore) {
                //当处理图片失败时候就不分享图片了
            }
            weiboShare.shareApi.shareMessage(message, false);
        }

    }

}
