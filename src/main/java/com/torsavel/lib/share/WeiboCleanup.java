/*
 * RxJava Action that calls WeiboShare.release when the Weibo stream ends or is disposed, clearing
 * the share API and activity while the emitter stays set.
 */
package com.torsavel.lib.share;

import io.reactivex.functions.Action;

final class WeiboCleanup implements Action {
    private final WeiboShare weiboShare;


    private WeiboCleanup(WeiboShare weiboShare) {
        this.weiboShare = weiboShare;
    }

    public static Action create(WeiboShare weiboShare) {
        return new WeiboCleanup(weiboShare);
    }

    @Override
    public void run() {
        weiboShare.release();
    }
}
