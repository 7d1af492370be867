/*
 * Click listener that forwards clicks on the image dialog's second option to a static
 * SelectImageDialog handler, along with the dialog and the clicked view.
 */
package com.torsavel.hs.view.widget.dialog;

import android.view.View;

/**
 * 操作Listener
 *
 */
final class SelectImageSecondClickListener implements View.OnClickListener{

    private final SelectImageDialog dialog;

    private SelectImageSecondClickListener(SelectImageDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each call returns a new listener tied to the given dialog.
     */
    public static View.OnClickListener create(SelectImageDialog dialog){
        return new SelectImageSecondClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        SelectImageDialog.handleSecondOption(dialog,v);
    }
}
