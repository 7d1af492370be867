/*
 * RxJava Action that calls WeChatShare.release when the stream ends or is disposed, clearing only
 * the activity; the emitter and responded flag are reset by the next subscribe.
 */
package com.torsavel.lib.share;

import io.reactivex.functions.Action;

final class WeChatCleanup implements Action {
    private final WeChatShare weChatShare;


    private WeChatCleanup(WeChatShare weChatShare) {
        this.weChatShare = weChatShare;
    }

    public static Action create(WeChatShare weChatShare) {
        return new WeChatCleanup(weChatShare);
    }

    @Override
    public void run() {
        weChatShare.release();
    }
}
