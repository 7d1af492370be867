/*
 * Owns the post screen's bottom-sheet menu and comment input dialog, both built from the binding's
 * context in setBinding, so setBinding must run before any setter or show method here. While the
 * input dialog is open the tab group is hidden. The tab group becomes visible again when the
 * dialog is cancelled, or 250 ms after dismissLoading. The menu items offered depend on whether
 * the current user wrote the comment.
 */
package com.torsavel.hs.view.web.post;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.PostBinding;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.widget.CommentInputDialog;
import com.torsavel.hs.view.widget.dialog.BottomSheetMenuDialog;
import com.torsavel.hs.view.widget.dialog.ResultCallback;

import java.util.HashMap;

public class PostViewDelegate extends BindingHolder<PostBinding> {

    private CommentInputDialog loadingDialog;
    private BottomSheetMenuDialog menuDialog;

    @Override public void setBinding(@NonNull final PostBinding binding) {
        super.setBinding(binding);
        loadingDialog = new CommentInputDialog(binding.getRoot().getContext());
        menuDialog = BottomSheetMenuDialog.create(binding.getRoot().getContext());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                binding.llTabGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override public void refresh() {

    }

    void bindClickListeners(View.OnClickListener listener) {
        binding.tvTitle.setOnClickListener(listener);
        binding.rlBackLayout.setOnClickListener(listener);
        binding.rlCollectLayout.setOnClickListener(listener);
        binding.rlLikeLayout.setOnClickListener(listener);
    }

    /**
     * This setter and setCommentSubmitListener do nothing when setBinding has not created the
     * dialogs yet, so listeners passed too early are lost.
     */
    void setMenuDialogListeners(ResultCallback<Integer> resultCallback, DialogInterface.OnCancelListener onCancelListener) {
        if (menuDialog != null) {
            menuDialog.setCallback(resultCallback);
            menuDialog.setOnCancelListener(onCancelListener);
        }
    }

    void setCommentSubmitListener(CommentInputDialog.CommentCallback callback) {
        if (loadingDialog != null) {
            loadingDialog.setCallback(callback);
        }
    }

    public void showLoading(String nickname, boolean isReply) {
        binding.llTabGroup.setVisibility(View.INVISIBLE);
        loadingDialog.showWithContent(nickname, isReply);
    }

    /**
     * The user counts as author when their uid equals either the authorid or the uid entry from
     * the page. For example, with uid "7" and authorid "7" the menu gets items 0, 2 and 3; with no
     * match it gets only 0 and 3. This needs a logged-in user, and the callers shown check
     * UserManager.isLogin first.
     */
    public void showCommentMenu(HashMap<String, String> requestParams) {
        boolean isAuthor = UserManager.getUser().getUid().equals(requestParams.get("authorid")) ||
                UserManager.getUser().getUid().equals(requestParams.get("uid"));
        if (isAuthor) {
            menuDialog.setItems(0, 2, 3);
        } else {
            menuDialog.setItems(0, 3);
        }
        menuDialog.create();
        menuDialog.show();
    }

    public void dismissMenuDialog() {
        menuDialog.dismiss();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // The Handler uses the calling thread's looper, so the tab group reappears on that
            // thread 250 ms after the dialog is dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.llTabGroup.setVisibility(View.VISIBLE);
                }
            }, 250L);
        }
    }
}
