package com.torsavel.lib.share;

import b.a.f.a_2;

/**
 * Clears the WeChat handler's activity through release(); emitter and responded are left as they
 * are.
 */
final class WeChatCleanup implements a_2 {
    private final WeChatShare weChatShare;


    private WeChatCleanup(WeChatShare weChatShare) {
        this.weChatShare = weChatShare;
    }

    public static a_2 create(WeChatShare weChatShare) {
        return new WeChatCleanup(weChatShare);
    }

    @Override
    public void run() {
        weChatShare.release();
    }
}
