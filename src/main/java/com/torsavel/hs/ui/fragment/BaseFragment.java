/*
 * Base fragment that subclasses extend for mode-change notifications, Weibo SSO and a shared
 * loading dialog. It registers itself with ModeModifyReceiver in onCreateView and unregisters in
 * onDestroy. The SSO handler is created only by buildSsoHandler, and every activity result is
 * forwarded to WeiboManager with it. The progress dialog is created lazily by showProgress,
 * restyled for the current mode each time it is shown, and discarded by dismissProgress, which
 * onDestroy also calls. Subclasses hook addGuide, which runs on every onStart.
 */
package com.torsavel.hs.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.torsavel.hs.R;
import com.torsavel.hs.account.WeiboManager;
import com.torsavel.hs.ui.listener.ModeModifyListener;
import com.torsavel.hs.ui.receiver.ModeModifyReceiver;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.utils.ModeManager;

public abstract class BaseFragment extends Fragment implements ModeModifyListener{
    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    
    //weibo oauth validation callback
    protected SsoHandler   mSsoHandler;

    /**
     * Empty hook for subclasses; it is called from onStart each time the fragment becomes started.
     */
    protected void addGuide() {}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Subclasses that override onCreateView without calling super are never registered for
        // mode changes.
        ModeModifyReceiver.addModeModifyListener(this);
        return inflater.inflate(R.layout.base_layout_with_status_bar, container, false);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        addGuide();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment finishes destroying so it does not stay on
        // screen afterwards.
        dismissProgress();
        super.onDestroy();
        ModeModifyReceiver.removeModeModifyListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();        
        
    }
    
    /*
     * helper method to findViewById in the fragment
     * */
    @SuppressWarnings("unchecked")
    public final <V extends View> V findView(View parentView, int id) {
        try {
            return (V) parentView.findViewById(id);
        } catch (ClassCastException exception) {
            throw exception;
        }
    }
    
    /**
     * Ceiling division: 25 items with page size 10 gives remainder 5 and quotient 2, so 3 pages;
     * 20 items gives exactly 2. A pageSize of 0 throws ArithmeticException.
     */
    public final int countPageNum(int totalCount, int pageSize) {
        int same = totalCount % pageSize;
        int count = totalCount / pageSize;
        if (same > 0) count = count + 1;
        return  count;
    }
    
    /**
     * 创建 SsoHandler 实例.
     * 初始化新浪 SsoHandler 类示例. <br>
     * 
     */
    
    protected void buildSsoHandler() {
        // Must run before a Weibo SSO login starts so that onActivityResult has a handler to pass
        // on.
        mSsoHandler = WeiboManager.createSsoHandler(getActivity());
    }
    
    /**
     * 处理 SSO 授权返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {    
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its requestCode, leaving it to WeiboManager to pick
        // out SSO results.
        WeiboManager.handleSsoCallback(mSsoHandler, requestCode, resultCode, data);
    }
    
    /**
     * Same lookup as findView, with the result type taken from the assignment target through an
     * unchecked cast.
     */
    protected <T extends View> T $(View viewGroup,int id){
        return (T) viewGroup.findViewById(id);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    ////////////////////// loading Dialog //////////////////////////
    private Dialog       mProgressDialog;
    public void showProgress(Context context,String message,boolean iscancelabel) {
        // The message and cancelable flag are applied only when the dialog is created; later calls
        // reuse the first text until dismissProgress clears the dialog.
        if (null == mProgressDialog) {
            mProgressDialog = new CommonDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
            if (!TextUtils.isEmpty(message)) {
                TextView textView = findView(view, R.id.hits);
                textView.setText(message);
            }
            mProgressDialog.setContentView(view);
            mProgressDialog.setCancelable(iscancelabel);
        }
        // Background and text colors are set again before each show, so a mode change between
        // shows is reflected.
        if (!mProgressDialog.isShowing()) {
            View view = (View) mProgressDialog.findViewById(R.id.progress_dialog_container);
            view.setBackgroundDrawable(ModeManager.getDrawable(context,ModeManager.drawable_dialog_common_bg));
            TextView textView = (TextView) mProgressDialog.findViewById(R.id.hits);
            textView.setTextColor(ModeManager.getColor(context, ModeManager.color_dialog_common_title_text));
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Clearing the reference makes the next showProgress build a new dialog with its own
            // context and message.
            mProgressDialog = null;
        }
    }
}
