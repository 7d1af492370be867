package com.torsavel.lib.share;

import b.a.f.a_2;

/**
 * Clears the Weibo handler's shareApi and activity through release().
 */
final class WeiboCleanup implements a_2 {
    private final WeiboShare weiboShare;


    private WeiboCleanup(WeiboShare weiboShare) {
        this.weiboShare = weiboShare;
    }

    public static a_2 create(WeiboShare weiboShare) {
        return new WeiboCleanup(weiboShare);
    }

    @Override
    public void run() {
        weiboShare.release();
    }
}
