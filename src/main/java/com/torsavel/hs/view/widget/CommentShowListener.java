/*
 * Show listener for the comment dialog that defers focusing and opening the keyboard to the input
 * field's message queue.
 */
package com.torsavel.hs.view.widget;

import android.content.DialogInterface;

final class CommentShowListener implements DialogInterface.OnShowListener {
    private final CommentInputDialog dialog;

    private CommentShowListener(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnShowListener create(CommentInputDialog dialog) {
        return new CommentShowListener(dialog);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Posting runs the focus task after the current show pass completes, once the field is
        // attached to the window.
        dialog.inputEdit.post(CommentFocusTask.create(dialog));
    }
}
