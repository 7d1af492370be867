/*
 * QQ share handler that is also the Tencent SDK's result listener: QqSubscribe fills its activity,
 * emitter and tencent fields and starts the share, the SDK reports back through onComplete,
 * onCancel or onError, which end the stream, and QqCleanup clears the references afterwards.
 * Results that return to the host activity reach the SDK through onActivityResult.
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
 * QQ分享
 */
public class QqShare implements IUiListener, ShareHandler {

    static final String appId = ApiKeys.keyTwo;
    static final String platformName = "QQ";

    Activity activity = null;
    ObservableEmitter<Boolean> emitter = null;
    Tencent tencent = null;

    @Override
    public Observable createObservable(HsShare share) {
        return Observable.create(QqSubscribe.create(this, share))
                .doFinally(QqCleanup.create(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void release() {
        tencent = null;
        activity = null;
    }

    /**
     * Cancel is reported as an OperationCanceledException error so subscribers can tell it apart
     * from a failure by type.
     */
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
