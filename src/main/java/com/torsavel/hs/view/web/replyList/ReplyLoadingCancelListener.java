/*
 * Restores the binding's tab group when the loading dialog is cancelled, undoing the INVISIBLE
 * that showLoading set; the controller attaches it in setBinding.
 */
package com.torsavel.hs.view.web.replyList;

import android.content.DialogInterface;
import android.view.View;

import com.torsavel.hs.databinding.ReplyBinding;

final class ReplyLoadingCancelListener implements DialogInterface.OnCancelListener {

    private final ReplyBinding binding;

    private ReplyLoadingCancelListener(ReplyBinding binding) {
        this.binding = binding;
    }

    public static DialogInterface.OnCancelListener create(ReplyBinding binding) {
        return new ReplyLoadingCancelListener(binding);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        binding.tabGroup.setVisibility(View.VISIBLE);
    }
}
