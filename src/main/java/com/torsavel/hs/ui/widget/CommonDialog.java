/*
 * Builds its whole layout in code as a vertical stack: a close button aligned right, a centred
 * title, then a frame holding one caller view. Colours and drawables come from ModeManager at
 * construction, so they match the mode current at that time. The title and close button start
 * visible, and setShowTitle and setShowClose hide them with GONE so they take no space. showDialog
 * sizes the window before showing, which a plain show() call skips.
 */
package com.torsavel.hs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ModeManager;

/**
 * Centered dialog in the current mode's colours: an optional title, an optional close button and a
 * container for the caller's view (setContainer).
 */
public class CommonDialog extends Dialog {

    /**
     * Kept so that showDialog can read the screen width.
     */
    private Context mContext;
    private TextView mTitleView;
    private ImageView mCloseView;
    private FrameLayout mContainer;

    public CommonDialog(Context context) {
        // The style resource provides the window theme for this dialog.
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        // Must come before setContentView, or requesting the feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundDrawable(ModeManager.getDrawable(context, ModeManager.drawable_dialog_common_bg));

        mCloseView = new ImageView(context);
        mCloseView.setImageDrawable(ModeManager.getDrawable(context, ModeManager.drawable_icon_dialog_common_close));
        // dismiss() closes the dialog without going through cancel, so an OnCancelListener is not
        // called for this button.
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // RIGHT gravity inside the vertical LinearLayout places the button at the right edge.
        closeParams.gravity = Gravity.RIGHT;
        root.addView(mCloseView, closeParams);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(ModeManager.getColor(context, ModeManager.color_dialog_common_title_text));
        root.addView(mTitleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContainer = new FrameLayout(context);
        root.addView(mContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so the text goes to the dialog's own title view, since the window title was
        // removed.
        mTitleView.setText(title);
    }

    public void setShowTitle(boolean show) {
        mTitleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowClose(boolean show) {
        mCloseView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Replaces the content below the title with view. */
    public void setContainer(View view) {
        // Only one caller view is kept at a time. The new view must not already have a parent, or
        // addView throws IllegalStateException.
        mContainer.removeAllViews();
        mContainer.addView(view);
    }

    /** Shows the dialog centered at 85% of the screen width. */
    public void showDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // For example, a 1080px-wide screen gives a 918px dialog.
        wl.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
        // Height follows the content.
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        super.show();
    }
}
