/*
 * Reuses the registration form to reset a password. The title and button get new labels, the next
 * button calls resetPassword, and an inner presenter changes how the phone check responds.
 * goToRegisterInfo pops the back stack instead of opening the info form.
 */
package com.torsavel.hs.view.login;

import android.support.annotation.NonNull;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.databinding.FragmentRegisterBinding;
import com.torsavel.hs.network.parser.PhoneStatusBean;
import com.torsavel.hs.view.login.login.LoginContract;

public class ForgetPasswordFragment extends RegisterAccountFragment {

    class ForgetPasswordPresenter extends RegisterAccountPresenter {

        public ForgetPasswordPresenter(LoginContract.LoginFormView formView) {
            super(formView);
        }

        @Override
        protected void handlePhoneState(@NonNull PhoneStatusBean phoneState, @NonNull String phone,
                                        boolean isPhoneWithDefaultPwd) {
            // A phone with a default password gets no response at all; otherwise only status "2"
            // leads to a verification code, and any other status shows the
            // register_error_phone_no_exist toast.
            if (isPhoneWithDefaultPwd) {
                return;
            }
            if ("2".equals(phoneState.getStatus())) {
                requestVerificationCode(phone);
            } else {
                view.showToast(getString(R.string.register_error_phone_no_exist));
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        ((FragmentRegisterBinding) binding).titleText.setText("忘记密码");
        ((FragmentRegisterBinding) binding).nextButton.setText("完成");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onNextClicked() {
        ((RegisterAccountPresenter) presenter).resetPassword(
                ((FragmentRegisterBinding) binding).phoneEdit.getText().toString(),
                ((FragmentRegisterBinding) binding).passwordEdit.getText().toString(),
                ((FragmentRegisterBinding) binding).verificationCodeEdit.getText().toString());
    }

    @Override
    protected RegisterAccountPresenter newPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    public void goToRegisterInfo() {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
