package com.torsavel.lib.share;

import b.a.f.a_2;

/**
 * Action passed to the stream's c call; it only clears the handler's context through release().
 */
final class ClipboardCleanup implements a_2 {
    private final ClipboardShare clipboard;


    private ClipboardCleanup(ClipboardShare clipboard) {
        this.clipboard = clipboard;
    }

    public static a_2 create(ClipboardShare clipboard) {
        return new ClipboardCleanup(clipboard);
    }

    @Override
    public void run() throws Exception {
        clipboard.release();
    }
}
