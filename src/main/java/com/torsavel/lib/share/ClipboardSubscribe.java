/*
 * Does the clipboard copy when the stream is subscribed: it takes the activity from the request's
 * weak reference, stores it on the handler, then either fails the stream or writes the target URL
 * and emits one true followed by completion.
 */
package com.torsavel.lib.share;

import android.content.Context;
import android.text.ClipboardManager;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

final class ClipboardSubscribe implements ObservableOnSubscribe {
    private final ClipboardShare clipboard;
    private final HsShare share;

    private ClipboardSubscribe(ClipboardShare clipboard, HsShare share) {
        this.clipboard = clipboard;
        this.share = share;
    }

    public static ObservableOnSubscribe create(ClipboardShare clipboard, HsShare share) {
        return new ClipboardSubscribe(clipboard, share);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        clipboard.context = share.getActivityRef().get();
        // The weak reference is empty once the activity has been collected; the stream then errors
        // instead of copying.
        if (clipboard.context == null) {
            emitter.onError(new Throwable("Clipboard" + "context is null"));
        } else {
            ClipboardManager cmb = (ClipboardManager) clipboard.context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(share.getTargetUrl());
            emitter.onNext(true);
            emitter.onComplete();
        }
    }
}
