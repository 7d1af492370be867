/*
 * Login screen that hosts LoginFragment and swaps in the register, profile and password fragments
 * on a back stack. A caller starts it with login(), whose callback waits in a static while this
 * activity serves as AccountManager's callback. On success or a final Back it gives AccountManager
 * the caller's callback back, reports to it and finishes. Registration and password reset post
 * straight to the API, and their errors become toasts.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.ThirdPartyAccount;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.fragment.LoginFragment;
import com.torsavel.hs.ui.fragment.MakeupProfileFragment;
import com.torsavel.hs.ui.fragment.RegisterFragment;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;

/**
 * Old login page: LoginFragment, and from it registration (RegisterFragment, then
 * MakeupProfileFragment) or a new password. AccountManager reports every login here; this page
 * closes on success and hands the result on to the callback it was opened with.
 */
public class LoginActivity extends BaseFragmentActivity implements AccountCallback,
        RegisterFragment.DoRegisterCallbackListener, MakeupProfileFragment.DoMakeupCallbackListener {

    /**
     * Third-party sign-in options passed to LoginListener.login.
     */
    public enum LoginType {
        Weibo, Tencent, XiaoMi
    }

    /** What the login page asks of the account side. */
    public interface LoginListener {
        void login(LoginType type, BaseFragmentActivity activity);

        void login(String phone, String pwd);
    }

    /**
     * Static so it survives from login() into the new activity; cleared when the flow succeeds or
     * is cancelled through exit().
     */
    private static AccountCallback sCallback;

    private String mPhone;
    private String mPassword;
    private String mCode;

    public static void login(Context context, AccountCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application context, so AccountManager does not hold this activity; the callback sends
        // login results here until the flow ends.
        AccountManager.getInstance().setContext(getApplicationContext());
        AccountManager.getInstance().setCallback(this);
        // AccountManager signs in with Weibo through this activity's handler.
        buildSsoHandler();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoginFragment()).commit();
        }
        onModeModifyListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the result to the Weibo SSO handler through BaseFragmentActivity.
        super.onActivityResult(requestCode, resultCode, data);
        // QQ answers the activity that started it (request code 11101); LoginFragment handles it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Forwarded only when LoginFragment is the fragment showing; if a registration fragment is
        // on top, the result is dropped.
        if (requestCode == 11101 && fragment instanceof LoginFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** type: RegisterFragment.TYPE_REGISTER, TYPE_BONDING or TYPE_UPDATE_PASSWORD. */
    public void showRegistFragment(int type, boolean fromPhoneRegister) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setType(type);
        fragment.setFromPhoneRegister(fromPhoneRegister);
        fragment.setCallbackListener(this);
        showFragment(fragment);
    }

    /**
     * Replace plus back stack, so exit() pops back to the previous fragment instead of leaving the
     * page.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void doRegisterCallback(String phone, String password, String verfification, boolean isMerge, int type) {
        mPhone = phone;
        mPassword = password;
        mCode = verfification;
        // Merge or bonding skips the profile step, so join sends no nickname or gender.
        if (isMerge || type == RegisterFragment.TYPE_BONDING) {
            // The account exists already (or is being bound): no profile to fill in.
            join(null, 0);
        } else {
            // Otherwise ask for a profile; doMakeupCallback then joins with the stored phone,
            // password and code.
            MakeupProfileFragment fragment = new MakeupProfileFragment();
            fragment.setCallbackListener(this);
            showFragment(fragment);
        }
    }

    @Override
    public void doMakeupCallback(String nickname, int sex) {
        join(nickname, sex);
    }

    /** Registers (or binds) the phone, with the pending third-party account if there is one. */
    private void join(String nickname, int sex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mPhone);
        params.put("password", mPassword);
        params.put("code", mCode);
        // Nickname and gender are sent only together, after the profile step; sex goes as its
        // decimal string.
        if (nickname != null) {
            params.put("nickname", nickname);
            params.put("gender", String.valueOf(sex));
        }
        // A third-party account waiting to be linked adds its open id, partner, nickname and
        // avatar, so the new phone account is joined to it.
        final ThirdPartyAccount account = AccountManager.getInstance().getPendingAccount();
        if (account != null) {
            params.put("open_id", account.getOpenID());
            params.put("partner", account.getPartner());
            params.put("open_nickname", account.getNickName());
            params.put("open_avatar", account.getAvatar());
        }
        showProgress("正在注册, 请稍后", true);
        ApiRequest<User> request = new ApiRequest<>(this, User.class, new DataListener<User>() {
            @Override
            public void onDataChanged(User data, ApiRequest<User> request) {
                // With data, AccountManager completes the login with the linked account; the
                // result comes back through the callback set in onCreate.
                if (data != null) {
                    AccountManager.onLoginSuccess(data, account, LoginActivity.this);
                }
            }

            @Override
            public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<User> request) {
                onAccountException(queryType, errorCode, errorMessage);
            }
        });
        request.setShouldCache(false);
        request.setShouldRetry(false);
        request.post(ApiUrls.joinUrl, params);
    }

    /**
     * Resets the password with the verification code; it does not log in, and on success it
     * returns to the previous fragment.
     */
    @Override
    public void doUpdatePassword(String phone, String password, String verfification) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", verfification);
        params.put("password", password);
        // An empty message keeps the layout's default text, since showProgress sets only non-empty
        // text.
        showProgress("", true);
        ApiRequest<User> request = new ApiRequest<>(this, User.class, new DataListener<User>() {
            @Override
            public void onDataChanged(User data, ApiRequest<User> request) {
                // The response body is ignored; popping the back stack leaves the reset screen.
                dismissProgress();
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<User> request) {
                onAccountException(queryType, errorCode, errorMessage);
            }
        });
        request.setShouldCache(false);
        request.setShouldRetry(false);
        request.post(ApiUrls.updatePasswordUrl, params);
    }

    @Override
    public void onAccountSuccess(int queryType, User user) {
        dismissProgress();
        // The static is cleared before the call, so a callback that starts another login keeps its
        // new one; AccountManager gets the caller's callback back, or null.
        AccountCallback callback = sCallback;
        sCallback = null;
        AccountManager.getInstance().setCallback(callback);
        if (callback != null) {
            callback.onAccountSuccess(queryType, user);
        }
        finish();
    }

    @Override
    public void onAccountException(int queryType, int errCode, String errMsg) {
        dismissProgress();
        // A null message shows an empty toast instead of failing.
        ToastManager.instance.show(errMsg == null ? "" : errMsg);
    }

    @Override
    public void onAccountCancel() {
        dismissProgress();
    }

    @Override
    public void exit() {
        // Back first unwinds fragments: from MakeupProfileFragment it returns to RegisterFragment,
        // then to LoginFragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // With no fragment left to pop, the caller is told the login was cancelled, after the same
        // handoff as onAccountSuccess.
        AccountCallback callback = sCallback;
        sCallback = null;
        AccountManager.getInstance().setCallback(callback);
        if (callback != null) {
            callback.onAccountCancel();
        }
        finish();
    }

    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
    }
}
