package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.view.widget.dialog.DialogCallback;

/**
 * Answers the page's confirm request by calling the function named confirmText with "yes".
 */
final class ConfirmYesCallback implements DialogCallback {
    private final EditorViewWrapper wrapper;
    private final String confirmText;

    private ConfirmYesCallback(EditorViewWrapper wrapper, String confirmText) {
        this.wrapper = wrapper;
        this.confirmText = confirmText;
    }

    public static DialogCallback create(EditorViewWrapper wrapper, String confirmText) {
        return new ConfirmYesCallback(wrapper, confirmText);
    }

    @Override
    public void onConfirm(Object info) {
        wrapper.bridge.invokeCallback(confirmText, "yes");
    }
}
