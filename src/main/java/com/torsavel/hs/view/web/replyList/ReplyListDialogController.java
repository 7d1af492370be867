/*
 * Owns the reply screen's two dialogs, a bottom-sheet action menu and a comment input used as a
 * loading dialog, and hides the binding's tab group while that input is open. setBinding must run
 * first: it builds both dialogs from the root view's context and attaches the cancel listener that
 * restores the tab group. The host then attaches callbacks through setMenuListeners and
 * setLoadingListener, opens the dialogs with showMenu or showLoading, and closes them with
 * dismissMenu or dismissLoading. showLoading, showMenu and dismissMenu have no null checks, so
 * they fail before setBinding.
 */
package com.torsavel.hs.view.web.replyList;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ReplyBinding;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.widget.CommentInputDialog;
import com.torsavel.hs.view.widget.dialog.BottomSheetMenuDialog;
import com.torsavel.hs.view.widget.dialog.ResultCallback;

import java.util.HashMap;

public class ReplyListDialogController extends BindingHolder<ReplyBinding> {

    private BottomSheetMenuDialog menuDialog;
    private CommentInputDialog loadingDialog;

    /**
     * Called from the dismiss listener added in dismissLoading; it restores the tab group that
     * showLoading hid.
     */
    void onLoadingDismissed(DialogInterface dialogInterface) {
        binding.tabGroup.setVisibility(View.VISIBLE);
    }

    void bindClickListeners(View.OnClickListener clickListener) {
        binding.submitText.setOnClickListener(clickListener);
        binding.backLayout.setOnClickListener(clickListener);
    }

    /**
     * Both dialogs are built anew on each call, so callbacks set earlier through setMenuListeners
     * or setLoadingListener stay on the old dialogs and must be set again.
     */
    @Override
    public void setBinding(@NonNull ReplyBinding binding) {
        super.setBinding(binding);
        loadingDialog = new CommentInputDialog(binding.getRoot().getContext());
        menuDialog = BottomSheetMenuDialog.create(binding.getRoot().getContext());
        loadingDialog.setOnCancelListener(ReplyLoadingCancelListener.create(binding));
    }

    /**
     * The null check makes this a no-op before setBinding has created the menu.
     */
    void setMenuListeners(ResultCallback<Integer> callback,
                          DialogInterface.OnCancelListener cancelListener) {
        if(menuDialog != null){
            menuDialog.setCallback(callback);
            menuDialog.setOnCancelListener(cancelListener);
        }
    }

    void setLoadingListener(CommentInputDialog.CommentCallback commentCallback){
        if(loadingDialog != null){
            loadingDialog.setCallback(commentCallback);
        }
    }

    public void showLoading(String hint, boolean editable) {
        // INVISIBLE hides the tab group but keeps its space in the layout; a cancel or
        // dismissLoading shows it again.
        binding.tabGroup.setVisibility(View.INVISIBLE);
        loadingDialog.showWithContent(hint, editable);
    }

    public void showMenu(HashMap<String, String> params) {

        // A missing key makes get return null and equals return false, so that check fails instead
        // of throwing.
        boolean isCurrentUser = UserManager.getUser().getUid().equals(params.get("authorid"))
                    || UserManager.getUser().getUid().equals(params.get("uid"));
        // item 2 is offered only when the current user is the author
        if (isCurrentUser) {
            menuDialog.setItems(0, 2, 3);
        } else {
            menuDialog.setItems(0, 3);
        }
        menuDialog.create();
        menuDialog.show();
    }

    public void dismissMenu(){
        menuDialog.dismiss();
    }

    /**
     * The dismiss listener is set before dismiss so that onLoadingDismissed runs for this
     * dismissal.
     */
    public void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.setOnDismissListener(LoadingDismissListener.create(this));
            loadingDialog.dismiss();
        }
    }

    @Override
    public void refresh() {

    }
}
