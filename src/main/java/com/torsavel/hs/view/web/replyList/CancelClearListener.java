/*
 * When the menu dialog is cancelled, it clears the activity's callbackName. A comment posted later
 * is then appended to the page instead of going to the page's pending callback.
 */
package com.torsavel.hs.view.web.replyList;

import android.content.DialogInterface;

final class CancelClearListener implements DialogInterface.OnCancelListener {

    private CancelClearListener(ReplyActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnCancelListener create(ReplyActivity activity) {
        return new CancelClearListener(activity);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.callbackName = "";
    }

    private final ReplyActivity activity;
}
