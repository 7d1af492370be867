/*
 * Shows caller-supplied views in a full-width dialog anchored to the bottom of the screen, and
 * asks for confirmation before it closes. Content goes into a FrameLayout created at construction,
 * and showAtBottom sets the window layout before showing. Each dismiss() while the confirmed flag
 * is false opens a CommonDialog prompt instead of closing. The prompt's confirm button and the
 * back key set the flag, which lets the close go through.
 */
package com.torsavel.hs.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class BottomContainerDialog extends Dialog {
    private static final String simpleName = BottomContainerDialog.class.getSimpleName();
    /**
     * Self reference so the anonymous click listener in dismiss() and onBackPressed can reach this
     * dialog.
     */
    private final Dialog dialog = this;
    private Context context;
    /**
     * Gate read by dismiss(). Once true it stays true unless setConfirmed(false) is called, so
     * later dismissals skip the prompt.
     */
    private boolean confirmed = false;
    private ViewGroup container;

    public BottomContainerDialog(Context context) {
        super(context, R.style.SeriesDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        init(context);
    }

    public BottomContainerDialog(Context context, boolean menu) {
        // Differs from the one-argument constructor only in the style passed to Dialog.
        super(context, R.style.SeriesDialogStyleAutoInput);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        // The frame is the whole content view, so views added through addContent are stacked on
        // top of each other inside it.
        setContentView(container);
    }

    public void showAtBottom() {
        // Window parameters are set before show() so the first frame already appears at the bottom
        // with the BottomDialog window animation.
        applyBottomLayout();
        super.show();
    }

    public void addContent(View view) {
        if (container != null) {
            container.addView(view);
        }
    }

    public void setConfirmed(boolean confirm) {
        confirmed = confirm;
    }

    public void applyBottomLayout() {
        // Stretches the window to the screen width, sizes its height to the content and pins it to
        // the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = width;
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void dismiss() {
        // Confirmed path: close for real. This is also the second pass, reached after the prompt's
        // confirm button.
        if (confirmed) {
            super.dismiss();
            return;
        }
        // Ask the user to confirm before closing
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleVisible(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_delete_sory, null);
        TextView messageView = (TextView) view.findViewById(R.id.tip_view);
        messageView.setText(context.getResources().getString(R.string.user_album_detail_ensure_quit));
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button_cancel:
                        // Cancel closes only the prompt and leaves this dialog open and
                        // unconfirmed.
                        dialog.dismiss();
                        break;
                    case R.id.button_confirm:
                        dialog.dismiss();
                        // The flag must be set before the dismiss below, or that call would
                        // re-enter this method and open another prompt.
                        confirmed = true;
                        BottomContainerDialog.this.dialog.dismiss();
                        break;
                }
            }
        };
        view.findViewById(R.id.button_cancel).setOnClickListener(listener);
        view.findViewById(R.id.button_confirm).setOnClickListener(listener);
        dialog.addContent(view);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (dialog.isShowing()) {
            // Back closes the dialog without asking for confirmation
            confirmed = true;
            // super.onBackPressed cancels the dialog, which ends in dismiss(). The flag set above
            // makes that call close without the prompt.
            super.onBackPressed();
        }
    }
}
