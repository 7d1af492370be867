/*
 * Runnable that focuses the comment dialog's input field and asks the input method service to open
 * the soft keyboard for it.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class CommentFocusTask implements Runnable {
    private final CommentInputDialog dialog;

    private CommentFocusTask(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(CommentInputDialog dialog) {
        return new CommentFocusTask(dialog);
    }

    @Override
    public void run() {
        // The show listener posts this task so it runs after the window is attached, when the
        // field can take focus.
        dialog.inputEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) dialog.context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(dialog.inputEdit, 0);
    }
}
