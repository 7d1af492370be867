package com.torsavel.hs.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.WeiboManager;
import com.torsavel.hs.ui.listener.ModeModifyListener;
import com.torsavel.hs.ui.receiver.ModeModifyReceiver;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.utils.ModeManager;

/**
 * Base of the old activities: the helpers of ui.fragment.BaseFragment for an activity. Each one is
 * on HSApplication's activity stack while it lives; Back goes to exit(), and a mode change to
 * onModeModifyListener().
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements ModeModifyListener {

    protected Context mContext;

    /** Bound to the main looper, so posted work runs on the UI thread. */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    //weibo oauth validation callback
    public SsoHandler mSsoHandler;

    /** Leaves the screen: what Back does. */
    public abstract void exit();

    protected void addGuide() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        HSApplication.pushActivity(this);
        ModeModifyReceiver.addModeModifyListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        addGuide();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
        HSApplication.removeActivity(this);
        ModeModifyReceiver.removeModeModifyListener(this);
    }

    /** Back leaves through exit(); screens that handle the back key themselves never get here. */
    @Override
    public void onBackPressed() {
        exit();
    }

    @SuppressWarnings("unchecked")
    public final <V extends View> V findView(View parentView, int id) {
        return (V) parentView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(View viewGroup, int id) {
        return (T) viewGroup.findViewById(id);
    }

    /** Pages needed, rounded up. A pageSize of 0 throws ArithmeticException. */
    public final int countPageNum(int totalCount, int pageSize) {
        int count = totalCount / pageSize;
        if (totalCount % pageSize > 0) count = count + 1;
        return count;
    }

    /** Call before starting Weibo SSO; until then mSsoHandler is null. */
    public void buildSsoHandler() {
        mSsoHandler = WeiboManager.createSsoHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WeiboManager.handleSsoCallback(mSsoHandler, requestCode, resultCode, data);
    }

    ////////////////////// loading Dialog //////////////////////////
    private Dialog mProgressDialog;

    public void showProgress(int messageId, boolean cancelable) {
        showProgress(getString(messageId), cancelable, null);
    }

    public void showProgress(String message, boolean cancelable) {
        showProgress(message, cancelable, null);
    }

    public void showProgress(int messageId, boolean cancelable, DialogInterface.OnKeyListener keyListener) {
        showProgress(getString(messageId), cancelable, keyListener);
    }

    /**
     * The message, cancelable flag and key listener are applied only when the dialog is built;
     * later calls keep them until dismissProgress clears it.
     */
    public void showProgress(String message, boolean cancelable, DialogInterface.OnKeyListener keyListener) {
        if (null == mProgressDialog) {
            mProgressDialog = new CommonDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
            if (!TextUtils.isEmpty(message)) {
                TextView textView = findView(view, R.id.hits);
                textView.setText(message);
            }
            mProgressDialog.setContentView(view);
            mProgressDialog.setCancelable(cancelable);
            if (keyListener != null) {
                mProgressDialog.setOnKeyListener(keyListener);
            }
        }
        if (!mProgressDialog.isShowing()) {
            View view = mProgressDialog.findViewById(R.id.progress_dialog_container);
            view.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_dialog_common_bg));
            TextView textView = (TextView) mProgressDialog.findViewById(R.id.hits);
            textView.setTextColor(ModeManager.getColor(this, ModeManager.color_dialog_common_title_text));
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
