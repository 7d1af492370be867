package com.torsavel.lib.share;

import b.a.f.a_2;

/**
 * Cleanup for a QQ share; release() clears the SDK instance and the activity.
 */
final class QqCleanup implements a_2 {
    private final QqShare qqShare;


    private QqCleanup(QqShare qqShare) {
        this.qqShare = qqShare;
    }

    public static a_2 create(QqShare qqShare) {
        return new QqCleanup(qqShare);
    }

    @Override
    public void run() {
        qqShare.release();
    }
}
