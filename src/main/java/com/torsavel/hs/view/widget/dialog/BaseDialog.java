/*
 * Shared base for the builder-style dialogs. Setters store the callback, cancel listener and
 * cancelable flag, and a subclass's create builds the Android Dialog into the dialog field. show
 * creates the Dialog on first use and applies the stored settings before displaying it.
 */
package com.torsavel.hs.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * ProjectName: HS.
 * Description: 所有Dialog基类
 */
public abstract class BaseDialog<T> implements DialogController<T> {
    protected ResultCallback<T> callback = null;
    protected Context context = null;
    protected DialogInterface.OnCancelListener cancelListener = null;
    protected String tag = "";
    protected boolean cancelable = true;
    protected Dialog dialog = null;

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * 在dialog消失时回调此监听器
     *
     * @param cancelListener DialogInterface.OnCancelListener
     * @return BaseDialog
     */
    public BaseDialog setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public BaseDialog setCallback(ResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * The with* methods forward to the setters so callers can chain calls through the
     * DialogController interface.
     */
    @Override
    public DialogController withOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        return setOnCancelListener(cancelListener);
    }

    @Override
    public DialogController withCallback(ResultCallback callback) {
        return setCallback(callback);
    }

    @Override
    public DialogController withCancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    /**
     * create runs only while dialog is null, so later shows reuse the same Dialog. Cancelable and
     * the cancel listener are reapplied on each show, so changes made after an earlier show take
     * effect on the next one.
     */
    @Override
    public void show() {
        if (this.dialog == null) {
            this.create();
        }
        this.dialog.setCancelable(this.cancelable);
        this.dialog.setOnCancelListener(this.cancelListener);
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    @Override
    public DialogController withTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public void dismiss() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
