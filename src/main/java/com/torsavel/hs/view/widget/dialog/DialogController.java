package com.torsavel.hs.view.widget.dialog;

import android.content.DialogInterface;

/**
 * ProjectName: HS.
 * Description: 对话框构建 控制
 */
public interface DialogController<T> {

    /** 创建 */
    void create();

    /**
     * 在dialog消失时被回调
     *
     * @param onCancelListener DialogInterface.OnCancelListener
     */
    DialogController withOnCancelListener(DialogInterface.OnCancelListener onCancelListener);

    /**
     * callback
     *
     * @param callback ResultCallback<T>
     */
    DialogController withCallback(ResultCallback<T> callback);

    /**
     * 设置 dialog 在非activity区域被点击时是否隐藏
     *
     * @param cancelable 布尔值
     * @return DialogController
     */
    DialogController withCancelable(boolean cancelable);

    /**
     * In BaseDialog, this builds through create() on the first call, then displays the dialog.
     */
    void show();

    /**
     * dialog 的唯一tag
     *
     * @param tag
     * @return dialog
     */
    DialogController withTag(String tag);

    /** 关闭 */
    void dismiss();
}
