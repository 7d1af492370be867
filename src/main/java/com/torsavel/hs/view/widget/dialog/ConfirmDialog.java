/*
 * Two-button confirmation dialog. The binding is inflated in the constructor so setMessage and
 * setTitle can fill it before show. create attaches the click handlers and wraps the view in an
 * AlertDialog, and confirm reports 1 to the callback.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ConfirmDialogBinding;

/**
 * ProjectName: HS.
 * Description: 确认对话框
 */

public class ConfirmDialog extends BaseDialog<Integer> implements View.OnClickListener {

    /** 对话框主题 */
    private static final int THEME = R.style.CommonDialogStyle;

    private ConfirmDialogBinding binding = null;

    public ConfirmDialog(Context context) {
        super(context);
        this.binding = DataBindingUtil.
                inflate(LayoutInflater.from(context), R.layout.dialog_confirm, null, false);
    }

    @Override
    public void create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, THEME);

        this.binding.confirmButton.setOnClickListener(this);
        this.binding.cancelButton.setOnClickListener(this);

        builder.setView(this.binding.getRoot());

        this.dialog = builder.create();
    }

    /**
     * 设置消息体
     * @param text 消息体
     */
    public void setMessage(String text) {
        // Writes into the binding's titleText view, while setTitle writes into detailText.
        this.binding.titleText.setText(text);
    }

    /**
     * 设置消息标题
     * @param text 消息标题
     */
    public void setTitle(String text) {
        this.binding.detailText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Confirm dismisses before reporting 1. Cancel only dismisses, with no callback result,
        // and Dialog.dismiss does not fire the OnCancelListener.
        switch (v.getId()) {
            case R.id.btn_confirm:
                this.dismiss();

                if (this.callback != null)
                    this.callback.onResult(1);
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }
}
