/*
 * Click listener that routes clicks on the image dialog's third option to a static
 * SelectImageDialog handler, passing the dialog and the clicked view.
 */
package com.torsavel.hs.view.widget.dialog;

import android.view.View;

/**
 * 操作Listener
 *
 */
final class SelectImageThirdClickListener implements View.OnClickListener{

    private final SelectImageDialog dialog;

    private SelectImageThirdClickListener(SelectImageDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each call returns a fresh listener bound to the given dialog.
     */
    public static View.OnClickListener create(SelectImageDialog dialog){
        return new SelectImageThirdClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        SelectImageDialog.handleThirdOption(dialog,v);
    }
}
