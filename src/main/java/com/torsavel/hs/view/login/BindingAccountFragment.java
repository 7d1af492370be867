/*
 * Registration form variant that attaches a phone number to an existing LoginUser. Its merge
 * dialog shows the user's name, and its next button logs in with the phone code without checking
 * isBinding.
 */
package com.torsavel.hs.view.login;

import com.torsavel.hs.databinding.FragmentRegisterBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.RxBus;

public class BindingAccountFragment extends RegisterAccountFragment {

    static void handleMergeOption(BindingAccountFragment fragment, int option) {
        // Only option 1 sends a verification-code request, using the phone field's current text.
        if (option == 1) {
            ((RegisterAccountPresenter) fragment.presenter).requestVerificationCode(
                    ((FragmentRegisterBinding) fragment.binding).phoneEdit.getText().toString());
        }
    }

    @Override
    public void showVerifyDialog(String password) {
        // Uses the user's name rather than the password argument, so user must have been set
        // through setUser.
        helper.showMergeDialog(getContext(), user.getName(), BindingAccountCallback.create(this));
    }

    @Override
    public void initViews() {
        super.initViews();
        ((FragmentRegisterBinding) binding).titleText.setText("绑定手机号");
        ((FragmentRegisterBinding) binding).nextButton.setText("完成");
    }

    @Override
    public void onNextClicked() {
        ((RegisterAccountPresenter) presenter).loginWithPhoneCode(user,
                ((FragmentRegisterBinding) binding).phoneEdit.getText().toString(),
                ((FragmentRegisterBinding) binding).passwordEdit.getText().toString(),
                ((FragmentRegisterBinding) binding).verificationCodeEdit.getText().toString());
    }

    @Override
    public void onLoginSuccess() {
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
        // Sets the result code from the intent's LOGIN_FRAGMENT_BACK_INDEX extra, or
        // Integer.MIN_VALUE when the extra is absent.
        getActivity().setResult(getActivity().getIntent().getIntExtra("LOGIN_FRAGMENT_BACK_INDEX",
                Integer.MIN_VALUE));
        AndroidUtils.hideKeyboard(getActivity().getWindow());
        getActivity().finish();
    }
}
