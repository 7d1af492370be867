package com.torsavel.lib.share;

import b.a.f.a_2;

/**
 * Runs release() on the Qzone handler, clearing its SDK instance and activity.
 */
final class QzoneCleanup implements a_2 {
    private final QzoneShare qzoneShare;


    private QzoneCleanup(QzoneShare qzoneShare) {
        this.qzoneShare = qzoneShare;
    }

    public static a_2 create(QzoneShare qzoneShare) {
        return new QzoneCleanup(qzoneShare);
    }

    @Override
    public void run() {
        qzoneShare.release();
    }
}
