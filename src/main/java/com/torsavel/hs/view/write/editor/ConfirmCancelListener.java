/*
 * Answers a web-editor confirm prompt with "no" when the dialog is cancelled. The callback name
 * supplied by the page goes back through the editor bridge.
 */
package com.torsavel.hs.view.write.editor;

import android.content.DialogInterface;

final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    private final EditorViewWrapper wrapper;
    private final String confirmText;

    private ConfirmCancelListener(EditorViewWrapper wrapper, String confirmText) {
        this.wrapper = wrapper;
        this.confirmText = confirmText;
    }

    public static DialogInterface.OnCancelListener create(EditorViewWrapper wrapper, String confirmText) {
        return new ConfirmCancelListener(wrapper, confirmText);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // confirmText is the page's callback name, not display text; onConfirm in
        // EditorViewWrapper pairs this with ConfirmYesCallback on the same dialog.
        wrapper.bridge.invokeCallback(confirmText, "no");
    }
}
