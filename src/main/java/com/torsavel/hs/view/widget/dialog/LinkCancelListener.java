/*
 * Click handler for the link dialog's cancel button that just dismisses the dialog, so no result
 * reaches the callback and the typed fields are kept.
 */
package com.torsavel.hs.view.widget.dialog;

import android.view.View;

/**
 * Private. 对话框取消
 */
final class LinkCancelListener implements View.OnClickListener {

    private final LinkInsertDialog dialog;

    private LinkCancelListener(LinkInsertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LinkInsertDialog dialog) {
        return new LinkCancelListener(dialog);
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
