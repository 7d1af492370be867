/*
 * Supplies the subscribe step for loginWeibo. It starts authorization with the owner's SSO handler
 * and, once a token arrives, delegates to the owner's fetchWeiboUserInfo with the owner's stored
 * activity and the client given at creation. Cancellation, a null token and connection failures
 * end the stream with onError.
 */
package com.torsavel.lib.login;

import android.accounts.OperationCanceledException;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * 发起微博授权，授权成功后拉取微博用户信息
 */
final class WeiboLoginSubscriber implements FlowableOnSubscribe {

    private final LoginManager owner;
    private final com.sina.weibo.sdk.net.a_2 weiboClient;

    private WeiboLoginSubscriber(LoginManager owner, com.sina.weibo.sdk.net.a_2 weiboClient) {
        this.owner = owner;
        this.weiboClient = weiboClient;
    }

    public static FlowableOnSubscribe create(LoginManager owner, com.sina.weibo.sdk.net.a_2 weiboClient) {
        return new WeiboLoginSubscriber(owner, weiboClient);
    }

    @Override
    public void subscribe(final FlowableEmitter emitter) throws Exception {

        // owner.weiboAuthService is set by loginWeibo before this object is created, and this
        // listener fires only after onWeiboActivityResult forwards the result.
        owner.weiboAuthService.authorize(new com.sina.weibo.sdk.auth.WbAuthListener() {
            @Override
            public void cancel() {
                if (!emitter.isCancelled()) {
                    emitter.onError(new OperationCanceledException("weibo login has been canceled"));
                }
            }

            @Override
            public void onSuccess(com.sina.weibo.sdk.auth.c_2 accessToken) {
                if (!emitter.isCancelled()) {
                    // A null token is treated as a cancel and uses the same exception type as the
                    // cancel callback.
                    if (accessToken != null) {
                        owner.fetchWeiboUserInfo(owner.weiboActivity, emitter, weiboClient, accessToken);
                    } else {
                        emitter.onError(new OperationCanceledException("weibo login has been canceled"));
                    }
                }
            }

            @Override
            public void onFailure(WbConnectErrorMessage f) {
                if (!emitter.isCancelled()) {
                    emitter.onError(new Throwable(f.getErrorMessage()));
                }
            }
        });
    }
}
