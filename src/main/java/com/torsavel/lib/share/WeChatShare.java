/*
 * WeChat share handler and SDK event handler: WeChatSubscribe sets the activity, emitter and
 * responded flag and sends the request, the SDK's answer reaches onResp either directly or through
 * onActivityResult, and handleResult turns the SDK error code into one stream outcome.
 * compressBitmap prepares the thumbnail bytes, and WeChatCleanup clears the activity when the
 * stream ends.
 */
package com.torsavel.lib.share;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsavel.lib.statusbar.ApiKeys;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享.
 * share
 */
class WeChatShare implements IWXAPIEventHandler, ShareHandler {

    static final String platformName = "WeChat";
    static final String appId = ApiKeys.keyFour;

    volatile Activity activity;
    ObservableEmitter emitter = null;
    /**
     * Guards handleResult so only the first response per share ends the stream; WeChatSubscribe
     * resets it to false at each subscribe.
     */
    volatile boolean responded = false;

    /**
     * Where the page is sent: a chat here, moments in WeChatMomentsShare.
     */
    int scene = SendMessageToWX.Req.WXSceneSession;

    /**
     * Example: ERR_OK emits true then completes; ERR_USER_CANCEL errors with
     * OperationCanceledException; ERR_AUTH_DENIED and every other code error with a generic
     * Throwable.
     */
    private void handleResult(int errCode) {
        if (!responded) {
            responded = true;

            switch (errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (emitter != null) {
                        emitter.onError(new Throwable(platformName + "happen some error"));
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (emitter != null) {
                        emitter.onError(new OperationCanceledException(platformName + "share be canced"));
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (emitter != null) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                    break;
                default:
                    if (emitter != null) {
                        emitter.onError(new Throwable(platformName + "happen some error"));
                    }
                    break;
            }
        }
    }


    /**
     * Encodes as JPEG at quality 80 and returns the bytes; with needRecycle true the bitmap is
     * recycled right after encoding, so the caller must not use it afterwards, and a null bitmap
     * throws at compress.
     */
    final byte[] compressBitmap(Bitmap bitmap, boolean needRecycle) {
        byte[] result;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) bitmap.recycle();
        result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so this catch does not run in practice.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public Observable createObservable(HsShare share) {
        return Observable.create(WeChatSubscribe.create(this, share))
                .doFinally(WeChatCleanup.create(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // WeChat's answer comes back in the intent; the SDK reads it and calls onResp.
        if (activity != null && data != null) {
            WXAPIFactory.createWXAPI(activity, appId, true).handleIntent(data, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        handleResult(baseResp.errCode);
    }

    @Override
    public void release() {
        activity = null;
    }
}
