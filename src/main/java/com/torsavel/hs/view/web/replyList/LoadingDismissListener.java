/*
 * Forwards a dismissal of the loading dialog to the controller's onLoadingDismissed, which makes
 * the tab group visible again. The controller attaches it just before it dismisses that dialog,
 * and it keeps the controller it was created with.
 */
package com.torsavel.hs.view.web.replyList;

import android.content.DialogInterface;

final class LoadingDismissListener implements DialogInterface.OnDismissListener {

    private final ReplyListDialogController controller;

    private LoadingDismissListener(ReplyListDialogController controller) {
        this.controller = controller;
    }

    public static DialogInterface.OnDismissListener create(ReplyListDialogController controller) {
        return new LoadingDismissListener(controller);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        controller.onLoadingDismissed(dialogInterface);
    }
}
