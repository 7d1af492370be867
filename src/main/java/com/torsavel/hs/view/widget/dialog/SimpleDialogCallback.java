/*
 * Single no-argument callback, run through execute, for a dialog's confirmation.
 */
package com.torsavel.hs.view.widget.dialog;

/**
 * Dialog 确认的回调函数
 */
public interface SimpleDialogCallback {

    void execute();
}
