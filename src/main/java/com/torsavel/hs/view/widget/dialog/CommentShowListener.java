package com.torsavel.hs.view.widget.dialog;

import android.content.DialogInterface;

/**
 * Private. 输入框显式
 */
final class CommentShowListener implements DialogInterface.OnShowListener {

    private final CommentInputDialog dialog;

    private CommentShowListener(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnShowListener create(CommentInputDialog dialog) {
        return new CommentShowListener(dialog);
    }

    /**
     * Posting defers focus and the keyboard request until after onShow returns, on the input's UI
     * thread.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        // Focus the input and show the soft keyboard once the post runs.
        this.dialog.input.post(CommentFocusRunnable.create(this.dialog));
    }
}
