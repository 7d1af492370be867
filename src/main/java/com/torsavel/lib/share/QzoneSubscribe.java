/*
 * Starts a Qzone share on subscribe: with a live activity it records the emitter, builds a
 * parameter bundle from the request and calls shareToQzone, with the result arriving later through
 * QzoneShare's listener methods.
 */
package com.torsavel.lib.share;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

final class QzoneSubscribe implements ObservableOnSubscribe {
    private final QzoneShare qzoneShare;
    private final HsShare share;

    private QzoneSubscribe(QzoneShare qzoneShare, HsShare share) {
        this.qzoneShare = qzoneShare;
        this.share = share;
    }

    public static ObservableOnSubscribe create(QzoneShare qzoneShare, HsShare share) {
        return new QzoneSubscribe(qzoneShare, share);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        qzoneShare.activity = share.getActivityRef().get();
        if (qzoneShare.activity == null) {
            emitter.onError(new Throwable(QzoneShare.platformName + "activity is null"));
        } else {
            qzoneShare.emitter = emitter;
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", share.getTitle());
            params.putString("targetUrl", share.getTargetUrl());
            // Qzone takes the request's description as its summary, while the QQ path sends the
            // summary field instead.
            params.putString("summary", share.getDescription());
            // Images go as a list; an empty or null image URL leaves the list empty instead of
            // adding a blank entry.
            ArrayList<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(share.getImageUrl())) {
                imgs.add(share.getImageUrl());
            }
            params.putStringArrayList("imageUrl", imgs);
            qzoneShare.tencent = Tencent.createInstance(QzoneShare.appId, qzoneShare.activity);
            qzoneShare.tencent.shareToQzone(qzoneShare.activity, params, qzoneShare);

        }
    }


}
