/*
 * Answers a web-editor confirm prompt with "yes" when the dialog reports a result. It names the
 * page's callback so the bridge can invoke it.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.view.widget.dialog.ResultCallback;

final class ConfirmYesCallback implements ResultCallback {
    private final EditorViewWrapper wrapper;
    private final String confirmText;

    private ConfirmYesCallback(EditorViewWrapper wrapper, String confirmText) {
        this.wrapper = wrapper;
        this.confirmText = confirmText;
    }

    public static ResultCallback create(EditorViewWrapper wrapper, String confirmText) {
        return new ConfirmYesCallback(wrapper, confirmText);
    }

    @Override
    public void onResult(Object info) {
        // The dialog's result info is ignored; only the stored callback name and the fixed answer
        // are passed on.
        wrapper.bridge.invokeCallback(confirmText, "yes");
    }
}
