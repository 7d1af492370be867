/*
 * Dismiss hook for CommentInputDialog that hands the unsent text back as a draft and resets the
 * input for the next opening.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.torsavel.hs.R;

/**
 * Private. 输入框关闭时
 */
final class CommentDismissListener implements DialogInterface.OnDismissListener {

    private final CommentInputDialog dialog;
    private final Context context;

    private CommentDismissListener(CommentInputDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public static DialogInterface.OnDismissListener create(CommentInputDialog dialog, Context context) {
        return new CommentDismissListener(dialog, context);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Save the draft.
        if (this.dialog.listener != null) {
            // After a send, the draft passed is "", so a sent comment does not come back as a
            // draft. This must run before the text is cleared below.
            this.dialog.listener.onDraftSave(this.dialog.sent ? "" : this.dialog.input.getText().toString());
        }

        // Clear the current text for next time.
        this.dialog.sent = false;
        this.dialog.input.setText(null);

        // restore the input to the initial state
        this.dialog.input.setHint(this.context.getString(R.string.content_add_comment));
    }
}
