/*
 * Runs the phone registration form. RegisterAccountView owns the widgets and reports next and
 * verify-code clicks back here, and RegisterAccountPresenter runs the checks and requests. Through
 * LoginFormView callbacks such as setBinding, showVerifyDialog, goToRegisterInfo and
 * onLoginSuccess, the form's state and screen change. The next button then verifies the phone
 * code, logs a LoginUser in with it, or does nothing. Subclasses change the flow by overriding
 * newPresenter, initViews and the click handlers.
 */
package com.torsavel.hs.view.login;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FragmentRegisterBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.login.info.RegisterInfoFragment;
import com.torsavel.hs.view.login.login.LoginContract;
import com.torsavel.lib.login.vo.LoginUser;

public class RegisterAccountFragment extends HsFragment implements RegisterAccountView.RegisterActionListener,
        LoginContract.LoginFormView {

    /**
     * Owns the form's widgets once setBinding has run, and reports clicks back through
     * RegisterActionListener.
     */
    protected RegisterAccountView helper = new RegisterAccountView();
    /**
     * Account given through setUser; when it is present, initViews relabels the form,
     * onNextClicked may log it in, and onVerifyCodeClicked sends its platform name.
     */
    protected LoginUser user = null;
    /**
     * Set through setBinding; when true, the next button verifies the phone code instead of
     * logging in.
     */
    private boolean isBinding = false;

    public void setUser(LoginUser user) {
        this.user = user;
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showToastMessage(toast);
    }

    @Override
    public void setBinding(boolean isBinding) {
        this.isBinding = isBinding;
    }

    @Override
    public void showExceptionPage(int error) {
    }

    @Override
    public void showVerifyDialog(String password) {
        helper.showMergeDialog(getContext(), password, new LoginContract.LoginOptionListener() {
            @Override
            public void onOptionSelected(int option) {
                // Option 1 changes the button to the finish label and asks for a code for the
                // phone field's text; any other option changes it to the next-step label.
                if (option == 1) {
                    helper.setFinishText();
                    ((RegisterAccountPresenter) presenter).requestVerificationCode(
                            ((FragmentRegisterBinding) binding).phoneEdit.getText().toString());
                } else {
                    helper.setNextStepText();
                }
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        helper.setNextEnabled(loading);
    }

    @Override
    public void setVerifyCodeText(String text) {
        ((FragmentRegisterBinding) binding).verificationCodeButton.setText(text);
    }

    @Override
    public void setPhone(String phone) {
        ((FragmentRegisterBinding) binding).phoneEdit.setText(phone);
    }

    @Override
    public void setPassword(String password) {
        ((FragmentRegisterBinding) binding).passwordEdit.setText(password);
    }

    @Override
    public void showProgress(String content) {
        showLoading(content, true);
    }

    @Override
    public void initViews() {
        helper.setBinding((FragmentRegisterBinding) binding);
        helper.setActionListener(this);
        // Applies the same relabelling as BindingAccountFragment, here only when a user was set
        // before the views were built.
        if (user != null) {
            ((FragmentRegisterBinding) binding).titleText.setText("绑定手机号");
            ((FragmentRegisterBinding) binding).nextButton.setText("完成");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onNextClicked() {
        // With isBinding false, a login needs both a confirmed merge and a user; otherwise the
        // click does nothing.
        if (isBinding) {
            ((RegisterAccountPresenter) presenter).verifyPhoneCode(
                    ((FragmentRegisterBinding) binding).phoneEdit.getText().toString(),
                    ((FragmentRegisterBinding) binding).passwordEdit.getText().toString(),
                    ((FragmentRegisterBinding) binding).verificationCodeEdit.getText().toString());
        } else if (!isBinding && helper.isMergeConfirmed() && user != null) {
            ((RegisterAccountPresenter) presenter).loginWithPhoneCode(user,
                    ((FragmentRegisterBinding) binding).phoneEdit.getText().toString(),
                    ((FragmentRegisterBinding) binding).passwordEdit.getText().toString(),
                    ((FragmentRegisterBinding) binding).verificationCodeEdit.getText().toString());
        }
    }

    @Override
    public void onLoginSuccess() {
        // Posts both the user-change and the book-change events before the activity closes.
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK));
        AndroidUtils.hideKeyboard(getActivity().getWindow());
        getActivity().finish();
    }

    /**
     * Hook that createPresenter calls; subclasses return their own presenter here.
     */
    protected RegisterAccountPresenter newPresenter() {
        return new RegisterAccountPresenter(this);
    }

    @Override
    public void goToRegisterInfo() {
        RegisterInfoFragment registerInfoFragment = RegisterInfoFragment.newInstance();
        // Passes the user, which may be null, and the three field values to the info form, which
        // is then added into R.id.activity_login_layout.
        registerInfoFragment.setRegisterInfo(user, ((FragmentRegisterBinding) binding).phoneEdit.getText().toString(),
                ((FragmentRegisterBinding) binding).passwordEdit.getText().toString(),
                ((FragmentRegisterBinding) binding).verificationCodeEdit.getText().toString());
        IntentUtils.addFragment(getActivity().getSupportFragmentManager()
                .beginTransaction(), registerInfoFragment, R.id.activity_login_layout);
    }

    @Override
    public void onVerifyCodeClicked() {
        // Without a user, the platform name sent is an empty string.
        String platformName = user != null ? user.getPlatformName() : "";
        ((RegisterAccountPresenter) presenter).checkPhoneBeforeVerify(((FragmentRegisterBinding) binding).phoneEdit
                .getText().toString(), platformName);
    }

    @Override
    public void showLoadingDialog() {
        // Uses the s_loading string as the content and passes true as the second argument, as
        // showProgress does.
        showLoading(getString(R.string.s_loading), true);
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoading();
    }
}
