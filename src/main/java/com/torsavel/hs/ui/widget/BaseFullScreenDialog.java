/*
 * A bottom-docked dialog hosts views supplied by the caller in a FrameLayout beneath a close icon,
 * and calls CommonDialogListener.onCancel when the user closes it. init builds the whole view tree
 * and applies ModeManager colours in the constructor, so callers can add content with addView or
 * through mContainer any time after construction. Closing through the icon notifies the listener
 * in onClick. Back press or a touch outside cancels the dialog, which reaches the listener through
 * onCancel.
 */
package com.torsavel.hs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ModeManager;

public class BaseFullScreenDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    private Context mContext;

    private View rootView;

    private ImageView mCloseView;

    public FrameLayout mContainer;

    private CommonDialogListener mListener;

    public BaseFullScreenDialog(Context context) {
        super(context, R.style.Theme_Custom_Dialog);
        init(context);
    }

    public BaseFullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        rootView = LayoutInflater.from(context).inflate(R.layout
                .dialog_base_full_screen,null);
        mCloseView = (ImageView)rootView.findViewById(R.id.iv_back);
        mCloseView.setOnClickListener(this);
        mContainer = (FrameLayout)rootView.findViewById(R.id.fl_container);
        setContentView(rootView);
        this.setOnCancelListener(this);
        // 设置窗口管理器
        setLocation();
        onModeModifyListener();
    }

    public void addView(View child){
        mContainer.addView(child);
    }

    private void setLocation() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public interface CommonDialogListener{
        public void onCancel();
    }

    public void showDialog(){
        // setModeStyle has an empty body, so this currently behaves like show().
        setModeStyle();
        super.show();
    }

    private void setModeStyle() {

    }

    /**
     * dismiss() does not trigger OnCancelListener, so the icon path calls the listener itself.
     * Cancel paths arrive through onCancel below, which means each close notifies the listener
     * once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                dismiss();
                if(mListener != null){
                    mListener.onCancel();
                }
                break;
        }
    }

    public void setmListener(CommonDialogListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(mListener != null){
            mListener.onCancel();
        }
    }

    //XXX Night Mode
    private void onModeModifyListener() {
        // Applies the ModeManager window background and close icon once, during init.
        rootView.setBackgroundColor(ModeManager.getColor(mContext, ModeManager
                .color_function_window_bg));
        mCloseView.setImageDrawable(ModeManager.getDrawable(mContext, ModeManager
                .drawable_editor_tag_close));
    }

}
