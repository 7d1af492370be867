/*
 * Shows the login page: a phone-and-password form, buttons for Weibo, QQ and Xiaomi sign-in, links
 * to register and reset the password, and the user agreement. onCreate gets the shared
 * AccountManager and builds the SSO handler. onCreateView inflates the layout, binds every view
 * and listener in initView, applies the current mode's colours and restores the saved phone
 * number. Clicks and focus changes come back into this one class. Login itself is handed to
 * AccountManager. Results from the QQ and Weibo screens come back through onActivityResult.
 */
package com.torsavel.hs.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.TencentHelper;
import com.torsavel.hs.account.WeiboManager;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.activity.LoginActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

/**
 * 登陆页fragment
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private View mRootView = null;

    private AccountManager mAccountHelper = null;
    private ImageView mShowAnimationIv = null;
    private EditText mPhoneNumEt = null;            // 手机号码
    private EditText mPwdEt = null;                 // 密码

    private Button mForgetPwdBtn = null;            // 忘记密码按钮
    private Button mRegisterBtn = null;             // 注册按钮
    private Button mLoginBtn = null;                // 登录按钮
    private ImageButton mWbLoginBtn = null;         // 微博登录按钮
    private ImageButton mQqLoginBtn = null;         // QQ登录按钮
    private ImageButton miLoginBtn = null;
    private Button mAgreementBtn = null;            // 用户使用协议按钮

    private View viewDividerLeft;
    private View viewDividerRight;

    private Boolean isInputPwd = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountHelper = AccountManager.getInstance();

        // Built once per fragment instance, before any view exists, so onActivityResult can pass
        // it to the Weibo callback.
        buildSsoHandler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's layout params are not taken from container.
        mRootView = inflater.inflate(R.layout.fragment_login, null);
        initView();
        // Must run after initView, because it dereferences the view fields that initView assigns.
        onModeModifyListener();

        // Restores the last stored phone number; an empty default leaves the field blank on first
        // use.
        mPhoneNumEt.setText(PreferenceHelper.getString("PREFERENCE_KEY_USER_PHONE_NUM", ""));
        return mRootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null until onCreateView has run, so calls made before then change nothing.
        // Hiding uses GONE rather than INVISIBLE, so the page takes no layout space while it is
        // not shown.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            String s = mPhoneNumEt.getText().toString();
            // Puts the cursor after the restored phone number so typing continues at the end; an
            // empty field is skipped.
            if (!TextUtils.isEmpty(s))
                mPhoneNumEt.setSelection(s.length());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11101 with resultCode -1 (Activity.RESULT_OK) goes to the QQ handler;
        // any other code, or a cancelled QQ result, falls through to the Weibo SSO callback.
        if(requestCode == 11101 && resultCode == -1) {
            // QQ登录的返回结果
            TencentHelper.getInstance().handleLoginData(data, mAccountHelper);
        } else {
            WeiboManager.handleSsoCallback(mSsoHandler, requestCode, resultCode, data);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {

        /** 界面元素 **/
        mShowAnimationIv = (ImageView) mRootView.findViewById(R.id.iv_login_show_animation);
        mPhoneNumEt = (EditText) mRootView.findViewById(R.id.et_login_phone);
        mPwdEt = (EditText) mRootView.findViewById(R.id.et_login_pwd);
        mForgetPwdBtn = (Button) mRootView.findViewById(R.id.btn_login_forget_pwd);
        mRegisterBtn = (Button) mRootView.findViewById(R.id.btn_login_register);
        mLoginBtn = (Button) mRootView.findViewById(R.id.btn_login_login);
        mWbLoginBtn = (ImageButton) mRootView.findViewById(R.id.ibtn_wb_login);
        mQqLoginBtn = (ImageButton) mRootView.findViewById(R.id.ibtn_qq_login);
        miLoginBtn = (ImageButton) mRootView.findViewById(R.id.ibtn_xiaomi_login);

        viewDividerLeft = mRootView.findViewById(R.id.view_divider_left);
        viewDividerRight = mRootView.findViewById(R.id.view_divider_right);

        mAgreementBtn = (Button) mRootView.findViewById(R.id.btn_agree_agreement);

        // The agreement label is built in code so that only its last four characters can be
        // coloured.
        String str = "登录/注册 即表示您已阅读并同意我们的 ";
        str += "用户协议";
        // The prefix is 20 characters long including both spaces, so p2start is 20 and p2end is
        // 24, which covers exactly "用户协议".
        int p2start = str.indexOf("用户协议");
        int p2end = p2start + "用户协议".length();
        Spannable sp = new SpannableString(str);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_honey_dite)),
                p2start, p2end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mAgreementBtn.setText(sp);

        /** 绑定监听器 **/
        mRegisterBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mForgetPwdBtn.setOnClickListener(this);
        mWbLoginBtn.setOnClickListener(this);
        mQqLoginBtn.setOnClickListener(this);
        miLoginBtn.setOnClickListener(this);
        mAgreementBtn.setOnClickListener(this);

        // Both text fields report focus to onFocusChange, which switches the eye image.
        mPhoneNumEt.setOnFocusChangeListener(this);
        mPwdEt.setOnFocusChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation, so returning to the page counts
        // again.
        PushHelper.trackStats(getContext(), new Event("CUSTOM_PAGE_NewLogin"));
    }

    @Override
    public void onClick(View view) {
        // Assumes the host is LoginActivity; any other host would throw ClassCastException on the
        // first click.
        LoginActivity activity = (LoginActivity) getActivity();
        switch (view.getId()) {
            case R.id.btn_login_register:
                // 跳转到注册页面
                activity.showRegistFragment(0, true);
                break;
            case R.id.btn_login_forget_pwd:
                // 跳转忘记密码页面
                activity.showRegistFragment(2, false);
                break;
            case R.id.btn_login_login:
                // 登录
                if(mAccountHelper != null) {
                    String phoneNum = mPhoneNumEt.getText().toString();     // 手机号码
                    String pwd = mPwdEt.getText().toString();               // 密码
                    // An empty phone number or password stops here, before the progress dialog is
                    // shown, so no dialog is left open.
                    if(TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(pwd)) {
                        ToastManager.instance.show("手机号码或密码不能为空");
                        return;
                    }

                    // The progress dialog is opened here but not closed in this class.
                    activity.showProgress("正在登录, 请稍后", true);
                    mAccountHelper.login(phoneNum, pwd);
                }
                break;
            case R.id.ibtn_wb_login:
                // 微博登录
                if(mAccountHelper != null) {
                    // Each social login shows a progress dialog with no message, then passes the
                    // host activity so AccountManager can start that provider's flow.
                    activity.showProgress("", true);
                    mAccountHelper.login(LoginActivity.LoginType.Weibo, (BaseFragmentActivity) getActivity());
                }
                break;
            case R.id.ibtn_qq_login:
                // QQ登录
                if(mAccountHelper != null) {
                    activity.showProgress("", true);
                    mAccountHelper.login(LoginActivity.LoginType.Tencent, (BaseFragmentActivity) getActivity());
                }
                break;
            case R.id.ibtn_xiaomi_login:
                // 小米账号登陆
                if (mAccountHelper != null) {
                    activity.showProgress("", true);
                    mAccountHelper.login(LoginActivity.LoginType.XiaoMi, (BaseFragmentActivity)getActivity());
                }
                break;
            case R.id.btn_agree_agreement:
                // 用户协议
                Intent intent = new Intent(getContext(), HtmlActivity.class);
                intent.putExtra("title", "花生服务使用协议");
                intent.putExtra("link", ApiUrls.agreementUrl);
                // The page title and the agreement URL go to HtmlActivity as extras; state is
                // always 0 from here.
                intent.putExtra("state", 0);
                startActivity(intent);
                break;
            default:break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_login_pwd:
                // isInputPwd records whether the open-eye image is showing, so a repeated focus
                // gain does not reload it. The placeholder and error images are the same resource,
                // so the ImageView shows that image even while loading or if loading fails.
                if (!isInputPwd && hasFocus) {
                    Glide.with(this)
                            .load(R.mipmap.login_eyeopen)
                            .placeholder(R.mipmap.login_eyeopen)
                            .error(R.mipmap.login_eyeopen)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(mShowAnimationIv);
                    isInputPwd = true;
                } else if (!hasFocus){
                    Glide.with(this)
                            .load(R.mipmap.login_eyeclose)
                            .placeholder(R.mipmap.login_eyeclose)
                            .error(R.mipmap.login_eyeclose)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(mShowAnimationIv);
                    isInputPwd = false;
                }
                break;

            default:
                // Any other field, which here can only be the phone field, closes the eye only if
                // it is open. For example, with the password focused (flag true), touching the
                // phone field loads the closed image and clears the flag.
                if (isInputPwd) {
                    Glide.with(getActivity())
                            .load(R.mipmap.login_eyeclose)
                            .placeholder(R.mipmap.login_eyeclose)
                            .error(R.mipmap.login_eyeclose)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(mShowAnimationIv);

                }
                isInputPwd = false;
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the focus listeners so views kept after the view is destroyed no longer call
        // back into this fragment.
        mPhoneNumEt.setOnFocusChangeListener(null);
        mPwdEt.setOnFocusChangeListener(null);
    }

    @Override
    public void onModeModifyListener() {
        Drawable dbPhoneNum = ModeManager.getDrawable(getContext(), ModeManager.drawable_login_phone_left);
        mPhoneNumEt.setCompoundDrawablesWithIntrinsicBounds(dbPhoneNum, null, null, null);

        Drawable dbPwd = ModeManager.getDrawable(getContext(), ModeManager.drawable_login_pwd_left);
        mPwdEt.setCompoundDrawablesWithIntrinsicBounds(dbPwd, null, null, null);

        mRootView.setBackgroundColor(ModeManager.getColor(getContext(), ModeManager.color_login_bg));
        mPhoneNumEt.setHintTextColor(ModeManager.getColor(getContext(), ModeManager.color_login_et_hint_text));
        mPwdEt.setHintTextColor(ModeManager.getColor(getContext(), ModeManager.color_login_et_hint_text));
        mPhoneNumEt.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.drawable_login_et_bg));
        mPwdEt.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.drawable_login_et_bg));
        mRegisterBtn.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.drawable_login_register_btn));

        viewDividerLeft.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.color_divider_normal));
        viewDividerRight.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.color_divider_normal));

        mPhoneNumEt.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
        mPwdEt.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
    }

}
