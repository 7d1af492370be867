package com.torsavel.hs.view.widget.dialog;

import android.text.TextUtils;
import android.view.View;

/**
 * Private. 对话框确定
 */
final class LinkConfirmListener implements View.OnClickListener {

    private final LinkInsertDialog dialog;

    private LinkConfirmListener(LinkInsertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LinkInsertDialog dialog) {
        return new LinkConfirmListener(dialog);
    }

    @Override
    public void onClick(View v) {
        // 关闭对话框并提交所有数据
        LinkInsertDialog.LinkInfo info = this.dialog.new LinkInfo(
                this.dialog.binding.nameInput.getText().toString(),
                this.dialog.binding.linkInput.getText().toString()
        );

        // An empty name or link closes the dialog without a result. Otherwise the callback gets the info
        // and the dialog closes. The fields are not cleared either way.
        if (TextUtils.isEmpty(info.link) ||
                TextUtils.isEmpty(info.address) ||
                TextUtils.isEmpty(this.dialog.binding.linkInput.getText())) {
            this.dialog.dismiss();
        } else {
            this.dialog.callback.onResult(info);
            this.dialog.dismiss();
        }
    }
}
