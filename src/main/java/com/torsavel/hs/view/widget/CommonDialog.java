/*
 * Centered dialog with a title bar, a close icon and a FrameLayout that callers fill with their
 * own views. It inflates its layout once at construction, and showDefault or showWithWidth size
 * the window and then show it. Closing with the icon calls the optional CloseListener. Cancelling
 * with the back key or an outside touch also calls it, but a plain dismiss() call does not.
 */
package com.torsavel.hs.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.AndroidUtils;

public class CommonDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    /**
     * Public so callers can also reach the content area directly, not only through addContent.
     */
    public FrameLayout container;
    private TextView titleView;
    private ImageView closeView;
    private View contentView;
    private CloseListener closeListener;
    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        init(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        closeView = (ImageView) contentView.findViewById(R.id.dialog_close);
        closeView.setOnClickListener(this);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        // Views are looked up by id in dialog_common, and the casts fail if those ids point to
        // views of other types.
        container = (FrameLayout) contentView.findViewById(R.id.dialog_container);
        ensureContent();
        setContentView(contentView);
        // The dialog is its own cancel listener, which turns each cancel into an onClose call.
        setOnCancelListener(this);
    }

    // Currently does nothing
    private void ensureContent() {
        if (contentView == null) {
            return;
        }
    }

    public void showDefault() {
        ensureContent();
        // Width 0 selects the 280dp default in applyLayout.
        showWithWidth(0);
    }

    /**
     * dp is a width in density-independent pixels. Zero or a negative value falls back to 280dp.
     */
    public void showWithWidth(int dp) {
        ensureContent();
        applyLayout(0, 0, dp);
        super.show();
    }

    public void applyLayout(int bottom, int margin, int width) {
        Window window = getWindow();
        // Example: width 320 becomes dip2px(context, 320), while width 0 or -5 becomes
        // dip2px(context, 280).
        width = width <= 0 ? AndroidUtils.dip2px(context, 280) : AndroidUtils.dip2px(context, width);

        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = width;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        // showWithWidth calls this before super.show(), so the EditorDialog animation applies to
        // the opening.
        window.setWindowAnimations(R.style.EditorDialog);
    }

    public void addContent(View view) {
        container.addView(view);
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setCloseVisible(boolean visible) {
        if (visible) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                // dismiss() does not fire onCancel, so the listener is called once, here.
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Routes the standard Dialog title call to the custom title view, because init turns the
        // window title feature off.
        titleView.setText(context.getText(titleId));
    }

    public interface CloseListener {
        void onClose();
    }
}
