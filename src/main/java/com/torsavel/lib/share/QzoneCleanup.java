/*
 * RxJava Action that calls QzoneShare.release when the Qzone share stream terminates or is
 * disposed, clearing its activity and SDK instance.
 */
package com.torsavel.lib.share;

import io.reactivex.functions.Action;

final class QzoneCleanup implements Action {
    private final QzoneShare qzoneShare;


    private QzoneCleanup(QzoneShare qzoneShare) {
        this.qzoneShare = qzoneShare;
    }

    public static Action create(QzoneShare qzoneShare) {
        return new QzoneCleanup(qzoneShare);
    }

    @Override
    public void run() {
        qzoneShare.release();
    }
}
