/*
 * Holds the login screen's data-bound views and turns their events into option codes. Each button
 * click maps to one of the int constants below and goes to the LoginContract.LoginOptionListener,
 * if one is set. setBinding must run before use, because it wires the click, focus and scroll
 * listeners and styles the agreement link, which opens a web page instead of reporting an option.
 * Focus on the phone or password field swaps the image next to them. Scrolling hides the keyboard
 * once both fields hold text, using the Window given to setWindow.
 */
package com.torsavel.hs.view.login.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.LoginBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.hs.view.web.WebviewActivity;
import com.torsavel.lib.view.SlideScrollView;

/**
 * 登录界面 视图处理层
 */
public class LoginView extends BindingHolder<LoginBinding> implements View.OnClickListener,
        View.OnFocusChangeListener, SlideScrollView.OnScrollListener {

    /**
     * Option codes sent to the listener from onClick; the six values 0 to 5 are distinct, so a
     * receiver can switch on them.
     */
    public static final int REGISTER = 0x00;//注册
    public static final int FORGET_PWD = 0x01;//忘记密码

    //三方登录
    public static final int MI_LOGIN = 0x02;//小米登录
    public static final int TX_LOGIN = 0x03;//腾讯登录
    public static final int WB_LOGIN = 0x04;//微博登录

    public static final int LOGIN = 0x05;//登录


    /**
     * Set by setWindow and used only to hide the keyboard on scroll; it is null until setWindow is
     * called.
     */
    private Window window;

    /**
     * Receives option codes; every click checks it for null, so clicks before setListener do
     * nothing.
     */
    LoginContract.LoginOptionListener listener = null;
    public LoginView() {
    }

    public LoginView(LoginBinding binding) {
        super(binding);
    }

    /**
     * Attaches this object to every button and to both fields. The agreement text first gets this
     * as its click listener, then setupAgreementLink replaces it, so agreement clicks open the web
     * page and never reach onClick.
     */
    private void bindListeners() {
        binding.registerButton.setOnClickListener(this);
        binding.forgetPasswordButton.setOnClickListener(this);
        binding.agreementText.setOnClickListener(this);
        binding.phoneNumEditText.setOnFocusChangeListener(this);
        binding.passwordEditText.setOnFocusChangeListener(this);
        binding.qqLoginButton.setOnClickListener(this);
        binding.txLoginButton.setOnClickListener(this);
        binding.wbLoginButton.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.scrollView.setOnScrollListener(this);

        setupAgreementLink();
    }

    /**
     * 设置用户协议链接
     */
    private void setupAgreementLink() {
        // The coloured span covers the last four characters: the prefix has 20 characters, so
        // spanStart is 20 and spanEnd is 24, the full length. Taking the index from the same
        // literal keeps the span aligned if the prefix text changes.
        String content = "登录/注册 即表示您已阅读并同意我们的 " + "用户协议";
        int spanStart = content.indexOf("用户协议");
        int spanEnd = spanStart + "用户协议".length();
        Spannable spanAgreement = new SpannableString(content);
        spanAgreement.setSpan(new ForegroundColorSpan(getContext().getResources()
                .getColor(R.color.tone)), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.agreementText.setText(spanAgreement);
        // Opens WebviewActivity with the agreement URL under the S_WEBVIEW_URL key, using the root
        // view's context.
        binding.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String url = RouterHelper.AGREEMENT_URL;//用户协议链接
                Bundle bundle = new Bundle();
                bundle.putString("S_WEBVIEW_URL", url);
                IntentUtils.startActivity(binding.getRoot().getContext(), WebviewActivity.class, bundle);
            }
        });
    }

    private Context getContext() {
        return binding.getRoot().getContext();
    }

    /**
     * Detaches only the two focus listeners, so the image stops changing; the click and scroll
     * listeners stay attached.
     */
    @Override public void refresh() {
        binding.phoneNumEditText.setOnFocusChangeListener(null);
        binding.passwordEditText.setOnFocusChangeListener(null);
    }

    /**
     * Runs on every scroll change. The keyboard is hidden only when phone and password each hold
     * at least one character; if either is empty, nothing happens.
     */
    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        String userName = binding.phoneNumEditText.getText().toString();
        String passWord = binding.passwordEditText.getText().toString();
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
            AndroidUtils.hideKeyboard(window);
        }
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    /**
     * Each binding set here gets all listeners attached and the agreement text rebuilt.
     */
    @Override
    public void setBinding(LoginBinding binding) {
        super.setBinding(binding);

        bindListeners();
    }

    @Override
    public void onSlide(SlideScrollView zoomView, int distance) {

    }

    @Override
    public void onSlideFinished() {

    }

    /**
     * Shows the same image as phone-field focus does, then moves focus to the image view itself.
     */
    public void focusPhoneInput(){
        binding.peanutGirlImage.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.login2));
        binding.peanutGirlImage.requestFocus();
    }

    public void setListener(LoginContract.LoginOptionListener listener){
        this.listener = listener;
    }

    /**
     * Each known id maps to exactly one option code; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_btn:
                if (listener != null) {
                    listener.onOptionSelected(FORGET_PWD);
                }
                break;
            case R.id.register_btn:
                if (listener != null) {
                    listener.onOptionSelected(REGISTER);
                }
                break;

            //各大平台登录按钮
            case R.id.login_btn:
                if (listener != null) {
                    listener.onOptionSelected(LOGIN);
                }
                break;
            case R.id.wb_login_btn:
                if (listener != null) {
                    listener.onOptionSelected(WB_LOGIN);
                }
                break;
            case R.id.mi_login_btn:
                if (listener != null) {
                    listener.onOptionSelected(MI_LOGIN);
                }
                break;
            case R.id.tx_login_btn:
                if (listener != null) {
                    listener.onOptionSelected(TX_LOGIN);
                }
                break;
            default:
                break;
        }
    }

    /**
     * hasFocus is not read, so both gaining and losing focus set the image. The phone field gives
     * login2 and the password field login1, so the field whose focus changed last decides.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        switch (view.getId()){
            case R.id.phone_num_et:
                binding.peanutGirlImage.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.login2));
                break;
            case R.id.pwd_et:
                binding.peanutGirlImage.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.login1));
                break;
            default:
                break;
        }

    }
}
