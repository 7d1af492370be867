/*
 * Shows the login screen and turns user choices into presenter calls. initViews hands the window,
 * binding and this listener to a LoginView helper, whose option indices arrive in
 * onOptionSelected; phone login, the platform logins and account navigation all start there. The
 * presenter answers through the LoginView methods. It ends either in openBindOrRegister, which
 * stacks a bind or register fragment in the activity container, or in onLoginSuccess, which
 * broadcasts events, sets the activity result and closes. onActivityResult picks a LoginManager
 * handler based on which platform flow was started last.
 */
package com.torsavel.hs.view.login.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.LoginBinding;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.login.BindingAccountFragment;
import com.torsavel.hs.view.login.ForgetPasswordFragment;
import com.torsavel.hs.view.login.RegisterAccountFragment;
import com.torsavel.lib.login.LoginManager;
import com.torsavel.lib.login.vo.LoginUser;

public class LoginFragment extends HsFragment implements LoginContract.LoginView, LoginContract.LoginOptionListener {

    /**
     * Set only by option 4 and cleared by every option, so it records whether the last platform
     * flow started was unbindPlatform.
     */
    private boolean thirdPartyPending = false;

    /**
     * Helper that owns the form widgets; it is wired in initViews, focused in onStart and
     * refreshed in onDestroy.
     */
    private LoginView loginHelper = new LoginView();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // While the flag is false, every activity result goes to handleQqResult, and the stream it
        // returns is passed to subscribeLogin, which shows loading and processes the login user.
        if (thirdPartyPending) {
            LoginManager.getInstance().onWeiboActivityResult(
                    this, requestCode, resultCode, data
            );
        } else {
            ((LoginPresenter) presenter).subscribeLogin(
                    LoginManager.getInstance().handleQqResult(this, requestCode, resultCode, data));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginHelper.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        loginHelper.focusPhoneInput();
    }

    @Override
    public void showLoading() {
        // Cancelling the loading dialog runs clearDisposables.
        showLoading(getString(R.string.s_loading), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearDisposables();
            }
        });
    }

    @Override
    public void onOptionSelected(int index) {
        // Cleared first so that only option 4 leaves it set.
        thirdPartyPending = false;
        switch (index) {
            case 0://register
                IntentUtils.addFragment(getActivity().getSupportFragmentManager().beginTransaction(),
                        new RegisterAccountFragment(), R.id.activity_login_layout);
                break;
            case 1://forgotten
                IntentUtils.addFragment(getActivity().getSupportFragmentManager().beginTransaction(),
                        new ForgetPasswordFragment(), R.id.activity_login_layout);
                break;
            case 2:
                ((LoginPresenter) presenter).loginByPlatform(LoginFragment.this);
                break;
            case 3:
                ((LoginPresenter) presenter).bindByPlatform(LoginFragment.this);
                break;
            case 4:
                thirdPartyPending = true;
                ((LoginPresenter) presenter).unbindPlatform(LoginFragment.this);
                break;
            case 5:
                // phone & password
                ((LoginPresenter) presenter).validateLogin(
                        ((LoginBinding) binding).phoneNumEditText.getText().toString().trim(),
                        ((LoginBinding) binding).passwordEditText.getText().toString().trim()
                );
                break;
        }

    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToastMessage(s);
    }

    @Override
    public void openBindOrRegister(boolean shouldBind, LoginUser user) {
        // Either screen is added on top of this fragment in the same container and receives the
        // platform user.
        if (shouldBind) {
            BindingAccountFragment fragment = new BindingAccountFragment();
            fragment.setUser(user);
            IntentUtils.addFragment(getActivity().getSupportFragmentManager().beginTransaction(),
                    fragment, R.id.activity_login_layout);
        } else {
            RegisterAccountFragment fragment = new RegisterAccountFragment();
            fragment.setUser(user);
            IntentUtils.addFragment(getActivity().getSupportFragmentManager().beginTransaction(),
                    fragment, R.id.activity_login_layout);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void setPhone(String newPhone) {
        ((LoginBinding) binding).phoneNumEditText.setText(newPhone.trim());
        ((LoginBinding) binding).phoneNumEditText.setSelection(newPhone.trim().length());
    }

    @Override
    public void onLoginSuccess() {
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
        // The second event carries the presenter's load URL, which stays an empty string until a
        // login response sets it.
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_LOGIN_SUCCESS, ((LoginPresenter) presenter).getLoadUrl2()));
        // The result code comes from the caller's LOGIN_FRAGMENT_BACK_INDEX extra, falling back to
        // Integer.MIN_VALUE like the activity's initial result.
        getActivity().setResult(getActivity().getIntent().getIntExtra(
                "LOGIN_FRAGMENT_BACK_INDEX", Integer.MIN_VALUE));
        AndroidUtils.hideKeyboard(getActivity().getWindow());
        getActivity().finish();
    }

    @Override
    public void showMessage(String s) {
        ToastUtils.showToastMessage(s);
    }

    @Override
    public void showNetworkError() {
        ToastUtils.showToastFromRes(R.string.request_http_error);
    }

    @Override
    public void initViews() {
        loginHelper.setWindow(getActivity().getWindow());
        loginHelper.setBinding((LoginBinding) binding);
        loginHelper.setListener(this);
    }
}
