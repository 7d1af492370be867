/*
 * Receives the LinkInsertDialog result and passes its address and link to the editor bridge as a
 * new link; showLinkDialog attaches it.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.view.widget.dialog.ResultCallback;
import com.torsavel.hs.view.widget.dialog.LinkInsertDialog;

final class ImageSelectCallback implements ResultCallback {
    private final EditorViewWrapper wrapper;

    private ImageSelectCallback(EditorViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static ResultCallback create(EditorViewWrapper wrapper) {
        return new ImageSelectCallback(wrapper);
    }

    @Override
    public void onResult(Object info) {
        // The cast expects the dialog to report a LinkInfo; any other result type throws
        // ClassCastException.
        LinkInsertDialog.LinkInfo info1 = (LinkInsertDialog.LinkInfo) info;
        wrapper.bridge.insertLink(info1.address, info1.link);
    }
}
