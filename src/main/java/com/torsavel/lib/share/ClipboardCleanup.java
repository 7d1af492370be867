/*
 * Lets an RxJava doFinally hook call ClipboardShare.release, dropping the stored context once the
 * copy stream completes, errors or is disposed.
 */
package com.torsavel.lib.share;

import io.reactivex.functions.Action;

final class ClipboardCleanup implements Action {
    private final ClipboardShare clipboard;


    private ClipboardCleanup(ClipboardShare clipboard) {
        this.clipboard = clipboard;
    }

    public static Action create(ClipboardShare clipboard) {
        return new ClipboardCleanup(clipboard);
    }

    @Override
    public void run() throws Exception {
        clipboard.release();
    }
}
