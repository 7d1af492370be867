/*
 * Final step of image decoding. It inserts each Base64 string produced by ContentDecodeFunction
 * into the web editor through the bridge, on the main thread that decodeContent observes on.
 */
package com.torsavel.hs.view.write.editor;

import io.reactivex.functions.Consumer;

final class EditorLoadConsumer implements Consumer {
    private final EditorViewWrapper wrapper;

    private EditorLoadConsumer(EditorViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Consumer create(EditorViewWrapper wrapper) {
        return new EditorLoadConsumer(wrapper);
    }

    @Override
    public void accept(Object src) throws Exception {
        wrapper.bridge.insertImage((String) src);
    }
}
