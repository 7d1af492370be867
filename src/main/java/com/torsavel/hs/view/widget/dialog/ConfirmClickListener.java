/*
 * Click listener for the save-success dialog's publish button. It reports the checkbox choice
 * through the dialog's callback and then closes the dialog.
 */
package com.torsavel.hs.view.widget.dialog;

import android.view.View;

import com.torsavel.hs.utils.UserManager;

final class ConfirmClickListener implements View.OnClickListener{

    private final SaveSuccessDialog dialog;

    private ConfirmClickListener(SaveSuccessDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SaveSuccessDialog dialog){
        return new ConfirmClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the choice is dropped, but the dialog is still dismissed below.
        if (dialog.callback != null){
            // A checked box while the user has no "weibo" entry in its auth map reports -1 instead
            // of 1. The tag is the integer 0 or 1 that resetCheckBox and toggleCheckBox store, so
            // the dialog's create must have run first.
            if ((UserManager.getUser().getAuth().get("weibo") == null
                    && (int) dialog.binding.checkboxIcon.getTag() == 1)) {
                dialog.callback.onResult(-1);
            } else {
                // Otherwise tag 1 reports 1 and tag 0 reports 0.
                boolean checked = ((int) dialog.binding.checkboxIcon.getTag() == 1);
                dialog.callback.onResult(checked?1:0);
            }
        }
        dialog.dismiss();
    }
}
