/*
 * ConfirmDialog with a static factory. show only forwards to the BaseDialog behaviour, which
 * creates the dialog on first use.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.Context;

/**
 * ProjectName: HS.
 * Description: 简单的确认对话框
 */

public class SimpleConfirmDialog extends ConfirmDialog {

    public SimpleConfirmDialog(Context context) {
        super(context);
    }

    public static SimpleConfirmDialog create(Context context) {
        return new SimpleConfirmDialog(context);
    }

    @Override
    public void show() {
        super.show();
    }
}
