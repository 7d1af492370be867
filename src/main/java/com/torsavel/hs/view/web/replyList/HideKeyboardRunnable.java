/*
 * Runnable that hides the soft keyboard for the activity's window. showCommentPosted posts it 250
 * ms after its own immediate hide, so the keyboard is hidden a second time.
 */
package com.torsavel.hs.view.web.replyList;

import com.torsavel.hs.utils.AndroidUtils;

final class HideKeyboardRunnable implements Runnable {

    private HideKeyboardRunnable(ReplyActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ReplyActivity activity) {
        return new HideKeyboardRunnable(activity);
    }

    @Override
    public void run() {
        AndroidUtils.hideKeyboard(activity.getWindow());
    }

    private final ReplyActivity activity;
}
