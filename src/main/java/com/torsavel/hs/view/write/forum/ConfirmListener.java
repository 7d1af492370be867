/*
 * Turns a confirmation from the confirm dialog into a "yes" answer for the editor, sent together
 * with the text captured when the listener was created.
 */
package com.torsavel.hs.view.write.forum;

import com.torsavel.hs.view.widget.dialog.ResultCallback;

final class ConfirmListener implements ResultCallback {
    private final ForumViewWrapper wrapper;
    private final String text;
    private ConfirmListener(ForumViewWrapper forumViewWrapper, String text) {
        this.wrapper = forumViewWrapper;
        this.text = text;
    }

    public static ResultCallback create(ForumViewWrapper delegate, String result){
        return new ConfirmListener(delegate, result);
    }

    @Override
    public void onResult(Object r) {
        // The result object from the dialog is ignored, so any confirmation reports "yes" with the
        // stored text.
        wrapper.editor.invokeCallback(text, "yes");
    }
}
