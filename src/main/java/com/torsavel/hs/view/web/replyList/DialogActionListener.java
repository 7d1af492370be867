/*
 * Handles the choice made in the reply screen's menu. It closes the menu, then acts on the chosen
 * index using the page params stored in the activity's requestParams.
 */
package com.torsavel.hs.view.web.replyList;

import android.text.TextUtils;

import com.torsavel.hs.view.widget.dialog.ResultCallback;

final class DialogActionListener implements ResultCallback {

    private DialogActionListener(ReplyActivity activity) {
        this.activity = activity;
    }

    public static ResultCallback create(ReplyActivity activity) {
        return new DialogActionListener(activity);
    }

    @Override
    public void onResult(Object obj) {
        // The menu is dismissed first, for every choice, including the ones the switch ignores.
        activity.dialogController.dismissMenu();
        // obj must be an Integer. Index 0 calls showLoading with the nickname, 2 removes the
        // comment by its commentId, and any other value, such as 1, does nothing more; each action
        // runs only when its param is non-empty.
        switch ((Integer) obj) {
            case 0:
                com.apkfuns.logutils.LogUtils.i((Object) "ReplyActivity -> setListener -> commit: ");
                if (!TextUtils.isEmpty(activity.requestParams.get("nickname"))) {
                    activity.dialogController.showLoading(activity.requestParams.get("nickname"), true);
                }
                break;
            case 2:
                com.apkfuns.logutils.LogUtils.i((Object) "ReplyActivity -> setListener -> del: ");
                if (!TextUtils.isEmpty(activity.requestParams.get("commentId"))) {
                    ((ReplyListPresenter) activity.presenter).removeComment(activity.requestParams.get("commentId"));
                }
                break;
            default:
                break;
        }
    }

    private final ReplyActivity activity;
}
