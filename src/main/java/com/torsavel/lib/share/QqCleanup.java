/*
 * RxJava Action that calls QqShare.release when the QQ share stream terminates or is disposed,
 * clearing its activity and SDK instance.
 */
package com.torsavel.lib.share;

import io.reactivex.functions.Action;

final class QqCleanup implements Action {
    private final QqShare qqShare;


    private QqCleanup(QqShare qqShare) {
        this.qqShare = qqShare;
    }

    public static Action create(QqShare qqShare) {
        return new QqCleanup(qqShare);
    }

    @Override
    public void run() {
        qqShare.release();
    }
}
