/*
 * Click listener for the save-success dialog's checkbox row; each click asks the dialog to flip
 * its checkbox state and icon.
 */
package com.torsavel.hs.view.widget.dialog;

import android.view.View;

final class CheckToggleClickListener implements View.OnClickListener{

    private final SaveSuccessDialog dialog;

    private CheckToggleClickListener(SaveSuccessDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SaveSuccessDialog dialog){
        return new CheckToggleClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.toggleCheckBox();
    }
}
