/*
 * Dialog for entering a link name and address. create inflates the two-field view and wires the
 * confirm and cancel handlers, and the confirm handler builds a LinkInfo for the ResultCallback.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.InsertLinkBinding;

/**
 * ProjectName: HS.
 * Description: 插入链接对话框
 */

public class LinkInsertDialog extends BaseDialog<LinkInsertDialog.LinkInfo> {

    /** 对话框主题 */
    private static final int THEME = R.style.CommonDialogStyle;

    /**
     * Null until create runs. show calls create only once, so the same fields and their text
     * persist across shows.
     */
    InsertLinkBinding binding = null;

    private LinkInsertDialog(Context context) {
        super(context);
    }

    /**
     * 创建链接插入对话框
     * @param context 当前的上下文
     * @return LinkInsertDialog 对话框对象
     */
    public static LinkInsertDialog create(Context context) {
        return new LinkInsertDialog(context);
    }

    @Override
    public void create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, THEME);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                R.layout.view_editor_insert_link, null, false);
        builder.setView(binding.getRoot());

        this.binding.okButton.setOnClickListener(LinkConfirmListener.create(this));
        this.binding.cancelButton.setOnClickListener(LinkCancelListener.create(this));

        this.dialog = builder.create();
    }

    /** 清理字段 */
    public void clearFields() {
        // Before the first show there is no binding, so nothing is cleared.
        if (this.binding != null) {
            this.binding.linkInput.setText("");
            this.binding.nameInput.setText("");
        }
    }

    /**
     * 链接信息
     */
    public class LinkInfo {
        /** 地址 */
        public String address;

        /** 链接 */
        public String link;

        public LinkInfo(String address, String link) {
            this.address = address;
            this.link = link.toLowerCase().startsWith("http://") || link.toLowerCase().startsWith("https://")
                    ? link : "http://" + link;
        }
    }

}
