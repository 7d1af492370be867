/*
 * Click handler for the reply screen's send and back views. While the user is logged out, every
 * click except back opens the login screen instead.
 */
package com.torsavel.hs.view.web.replyList;

import android.text.TextUtils;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ReplyBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;

final class ReplyClickListener implements View.OnClickListener {

    private ReplyClickListener(ReplyActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ReplyActivity activity) {
        return new ReplyClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        if (!UserManager.isLogin() && view.getId() != R.id.rl_back_layout) {
            activity.showEmptyState();
        } else {
            switch (view.getId()) {
                case R.id.tv_add_comment_content_send:
                    com.apkfuns.logutils.LogUtils.i((Object) "ReplyActivity -> setListener -> send: ");
                    // Text from the reply input box is sent as a "post" comment under replyId; an
                    // empty box only shows a toast.
                    String content = ((ReplyBinding) activity.binding).replyInput.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        ((ReplyListPresenter) activity.presenter).postComment("post", content, activity.replyId);
                    } else {
                        ToastUtils.showToastMessage(activity.getResources().getString(R.string.s_post_empty_content_toast));
                    }
                    break;
                case R.id.rl_back_layout:
                    com.apkfuns.logutils.LogUtils.i((Object) "ReplyActivity -> setListener -> back: ");
                    AndroidUtils.hideKeyboard(activity.getWindow());
                    // Back steps through the web view's history first and finishes the activity
                    // only when no history is left; the keyboard is hidden either way.
                    if (!activity.webViewHelper.getWebView().canGoBack()) {
                        activity.finish();
                    } else {
                        activity.webViewHelper.getWebView().goBack();
                    }
                    break;
            }
        }
    }

    private final ReplyActivity activity;
}
