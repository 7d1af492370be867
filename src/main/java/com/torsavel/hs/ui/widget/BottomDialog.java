/*
 * A bottom-anchored dialog that shows its views inside an inflated sheet layout and asks for
 * confirmation before closing. Closing is gated by forceClose: dismiss() closes only when it is
 * true, and otherwise opens a CommonDialog whose OK button sets the flag and calls dismiss()
 * again. The back key sets the flag for the length of its own handling, so it closes without
 * asking. Call showDialog() rather than show() so the full-width, bottom-gravity window settings
 * and the animation are applied first.
 */
package com.torsavel.hs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ModeManager;

public class BottomDialog extends Dialog {
    private static final String TAG = BottomDialog.class.getSimpleName();
    private Context mContext;
    private ViewGroup viewRoot;
    /**
     * Reference to this dialog, used by the click listener inside dismiss() and by
     * onBackPressed().
     */
    final Dialog bottomDialog = BottomDialog.this;
    /**
     * When true, dismiss() closes at once; when false, it shows the confirmation dialog instead.
     */
    boolean forceClose = false;

    /**
     * Same setup as the single-argument constructor, but uses the dialog style instead of
     * float_dialog.
     */
    public BottomDialog(Context context, boolean inout) {
        super(context, R.style.dialog);
        // Must run before setContentView in init, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        init(context);
    }

    public BottomDialog(Context context) {
        super(context, R.style.float_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent and set as the whole content, so views passed to setView end
        // up inside this root.
        viewRoot = (ViewGroup) LayoutInflater.from(mContext).inflate(
                R.layout.dialog_bottomsheet_layout, null);
        setContentView(viewRoot);
    }

    /**
     * 向弹出框添加内容
     */
    public void setView(View view) {
        // Each call appends after the views already added, so several calls stack their content in
        // order.
        if (viewRoot != null)
            viewRoot.addView(view);

    }

    /**
     * dialog是否强制关闭
     */
    public void setForceClose(boolean forceClose) {
        this.forceClose = forceClose;
    }

    /**
     * Window attributes are set just before showing; calling show() directly keeps the style's
     * default size and position.
     */
    public void showDialog() {
        windowDeploy();
        super.show();
    }


    /**
     * 设置窗口显示
     */
    public void windowDeploy() {
        Window window = getWindow(); // 得到对话框的窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full screen width, height from content, pinned to the bottom edge.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.animPusui);
    }

    @Override
    public void dismiss() {
        if (forceClose)
            super.dismiss();
        else {
            final CommonDialog dialog = new CommonDialog(mContext);
            dialog.setShowTitle(false);
            View container = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
            ((TextView) container.findViewById(R.id.dialog_common_text_tv)).setText(mContext.getResources().getString(R.string.dialog_common_no_download));
            ((TextView) container.findViewById(R.id.dialog_common_text_tv)).setTextColor(ModeManager.getColor(mContext,ModeManager.color_dialog_common_title_text));
            ((Button) container.findViewById(R.id.dialog_common_cancel)).setTextColor(ModeManager.getColor(mContext,ModeManager.color_yellow_button_text));
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_common_cancel:
                            dialog.dismiss();
                            break;
                        // OK sets forceClose and calls dismiss() again, which now takes the
                        // super.dismiss() branch; the flag stays true, so later dismiss calls
                        // close without asking.
                        case R.id.dialog_common_ok:
                            dialog.dismiss();
                            forceClose = true;
                            bottomDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            };
            container.findViewById(R.id.dialog_common_cancel).setOnClickListener(onClickListener);
            container.findViewById(R.id.dialog_common_ok).setOnClickListener(onClickListener);
            dialog.setContainer(container);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (bottomDialog.isShowing()) {
            boolean previousForceClose = forceClose;
            forceClose = true;
            // Dialog.onBackPressed cancels a cancelable dialog, and cancel ends in dismiss(),
            // which sees forceClose as true and closes with no prompt. The old value is restored
            // afterwards.
            super.onBackPressed();
            forceClose = previousForceClose;
        }
    }

}
