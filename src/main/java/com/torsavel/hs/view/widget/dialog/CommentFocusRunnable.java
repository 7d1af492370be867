/*
 * Gives the comment input focus and asks the InputMethodManager to show the soft keyboard for it.
 * It is posted to the input view from the dialog's show listener, so it runs once the view has
 * been shown.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Private. 输入框获得焦点时
 */
final class CommentFocusRunnable implements Runnable {

    private final CommentInputDialog dialog;

    private CommentFocusRunnable(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(CommentInputDialog dialog) {
        return new CommentFocusRunnable(dialog);
    }

    @Override
    public void run() {
        this.dialog.input.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(dialog.input, 0);
    }
}
