/*
 * Qzone share handler and Tencent SDK listener, built like QqShare but with its own platform name
 * in messages and an emitter field without a type argument. QzoneSubscribe fills activity, emitter
 * and tencent and starts the share; onComplete emits true then completes, onCancel and onError end
 * the stream with an error, and QzoneCleanup nulls the activity and SDK instance.
 */
package com.torsavel.lib.share;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torsavel.lib.statusbar.ApiKeys;

/**
 * QQzone分享
 */
class QzoneShare implements IUiListener, ShareHandler {
    static final String platformName = "QQZoneShared";
    static final String appId = ApiKeys.keyTwo;

    Activity activity = null;
    ObservableEmitter emitter = null;
    Tencent tencent = null;

    @Override
    public Observable createObservable(HsShare share) {
        return Observable.create(QzoneSubscribe.create(this, share))
                .doFinally(QzoneCleanup.create(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the raw activity result to the SDK, which decides which of this object's listener
        // methods to call.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void release() {
        tencent = null;
        activity = null;
    }

    @Override
    public void onCancel() {
        if (emitter != null) {
            emitter.onError(new OperationCanceledException(platformName + "share be canced"));
        }
    }

    @Override
    public void onComplete(Object o) {
        if (emitter != null) {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (emitter != null) {
            emitter.onError(new Throwable(uiError.errorMessage));
        }
    }
}
