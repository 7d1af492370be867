/*
 * Copies the share's target URL to the system clipboard: createObservable wires ClipboardSubscribe
 * as the work and ClipboardCleanup as the finally step, and the context field is set during
 * subscribe and cleared by release.
 */
package com.torsavel.lib.share;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;

/**
 * @功能:把网址放剪贴板
 */
class ClipboardShare implements ShareHandler {
    private static final String platformName = "Clipboard";
    Context context;

    @Override
    public Observable createObservable(HsShare share) {
        return Observable.create(ClipboardSubscribe.create(this, share))
                .doFinally(ClipboardCleanup.create(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void release() {
        context = null;
    }
}
