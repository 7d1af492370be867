/*
 * Turns cancelling the confirm dialog into a "no" answer for the editor, sent together with the
 * text captured when the listener was created.
 */
package com.torsavel.hs.view.write.forum;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    private final ForumViewWrapper wrapper;
    private final String text;

    private CancelListener(ForumViewWrapper delegate, String result){
        wrapper = delegate;
        text = result;
    }

    public static DialogInterface.OnCancelListener create(ForumViewWrapper delegate, String result){
        return new CancelListener(delegate, result);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This is the same text that onConfirm received, so the editor gets "no" paired with that
        // request's text; ConfirmListener sends "yes" for it.
        wrapper.editor.invokeCallback(text, "no");
    }
}
