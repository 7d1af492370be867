/*
 * Runs when a CommentInputDialog closes. It reports any unsent draft to the dialog's callback,
 * then resets the input so the next show starts empty with the default hint.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.torsavel.hs.R;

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
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.callback != null) {
            // After a send the callback gets an empty string. Otherwise it gets the text still in
            // the box, so the caller can keep the draft.
            dialog.callback.onReply(dialog.sent ? "" : dialog.inputEdit.getText().toString());
        }
        // sent is read above before being cleared here. The hint is restored because
        // showWithContent may have replaced it with a reply target.
        dialog.sent = false;
        dialog.inputEdit.setText(null);
        dialog.inputEdit.setHint(context.getString(R.string.content_add_comment));
    }
}
