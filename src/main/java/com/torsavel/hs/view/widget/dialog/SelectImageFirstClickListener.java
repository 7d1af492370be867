/*
 * Click listener that hands clicks on the image dialog's first option to a static handler on
 * SelectImageDialog, passing the dialog and the clicked view.
 */
package com.torsavel.hs.view.widget.dialog;

import android.view.View;

final class SelectImageFirstClickListener implements View.OnClickListener {
    private final SelectImageDialog dialog;

    private SelectImageFirstClickListener(SelectImageDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each call makes a new listener bound to the given dialog.
     */
    public static View.OnClickListener create(SelectImageDialog dialog){
        return new SelectImageFirstClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        SelectImageDialog.handleFirstOption(dialog,v);
    }
}
