/*
 * Starts a QQ share when the stream is subscribed: with a live activity it stores the emitter on
 * QqShare, builds the share parameters from the request and calls the SDK, leaving the outcome to
 * QqShare's listener methods.
 */
package com.torsavel.lib.share;

import android.os.Bundle;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import com.tencent.tauth.Tencent;

final class QqSubscribe implements ObservableOnSubscribe {
    private final QqShare qqShare;
    private final HsShare share;

    private QqSubscribe(QqShare qqShare, HsShare share) {
        this.qqShare = qqShare;
        this.share = share;
    }

    public static ObservableOnSubscribe create(QqShare qqShare, HsShare share) {
        return new QqSubscribe(qqShare, share);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        qqShare.activity = share.getActivityRef().get();
        if (qqShare.activity == null) {
            emitter.onError(new Throwable(QqShare.platformName + "activity is null"));
        } else {
            // Stored before shareToQQ so the listener callbacks have a stream to signal; without
            // it the null checks in QqShare drop every result.
            qqShare.emitter = emitter;
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", share.getTitle());
            params.putString("targetUrl", share.getTargetUrl());
            params.putString("summary", share.getSummary());
            params.putString("imageUrl", share.getImageUrl());
            qqShare.tencent = Tencent.createInstance(QqShare.appId, qqShare.activity);
            qqShare.tencent.shareToQQ(qqShare.activity, params, qqShare);
        }
    }

}
