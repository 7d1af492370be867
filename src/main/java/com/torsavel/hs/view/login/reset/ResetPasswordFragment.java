/*
 * Hosts the password reset screen. ResetPasswordView owns the layout and sends its clicks here
 * through its Listener; this fragment reads the form fields and calls ResetPasswordPresenter. The
 * presenter reports back through the LoginContract.ResetPhoneView methods, which show toasts, the
 * loading dialog and the code button state. The phone number comes from the arguments set by
 * newInstance and is passed with every request.
 */
package com.torsavel.hs.view.login.reset;

import android.app.Activity;
import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.core.UiActivity;
import com.torsavel.hs.databinding.FragmentResetpwdBinding;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.login.login.LoginContract;

/**
 * 密码重置 页面
 */

public class ResetPasswordFragment extends HsFragment implements UiActivity.OnStatusChangeListener,
        LoginContract.ResetPhoneView, ResetPasswordView.Listener {

    /**
     * Argument key shared by newInstance and initViews.
     */
    private static final String PHONE_KEY = "USER_PHONE_NUMBER";

    private String phone;

    private ResetPasswordView view = new ResetPasswordView();

    public static ResetPasswordFragment newInstance(String phone) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_KEY, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBack() {
        goBack();
    }

    /**
     * For status 4 this does the same as goBack; any other status is ignored.
     */
    @Override
    public void onStatusChanged(int status) {
        if (status == 4) {
            if (view.isInitialMode()) {
                getActivity().finish();
            } else {
                view.showInitialLayout();
                ((ResetPasswordPresenter) presenter).cancelRequests();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastMessage(msg);
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        view.setCodeButtonEnabled(enabled);
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.s_loading), true);
    }

    /**
     * Left empty; the presenter shows the remaining seconds through setCodeButtonText.
     */
    @Override
    public void showCountdown(int remainingSeconds) {

    }

    @Override
    public void setCodeButtonText(String text) {
        view.setCodeButtonText(text);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Without arguments, phone stays null.
        if (getArguments() != null) {
            phone = getArguments().getString(PHONE_KEY).trim();
        }

        // setBinding wires the view's clicks and shows the choice list. The view null-checks its
        // listener, so any click before setListener is dropped.
        view.setBinding((FragmentResetpwdBinding) binding);
        view.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resetpwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Factory hook for the presenter; every cast to ResetPasswordPresenter in this class relies on
     * the type it returns.
     */
    protected ResetPasswordPresenter newPresenter() {
        return new ResetPasswordPresenter(this);
    }

    /**
     * In code mode the first field holds the verification code.
     */
    @Override
    public void submitByCode() {
        ((ResetPasswordPresenter) presenter).resetByCode(
                ((FragmentResetpwdBinding) binding).resetVerificationEdit.getText().toString(),
                ((FragmentResetpwdBinding) binding).resetPasswordEdit.getText().toString(),
                ((FragmentResetpwdBinding) binding).resetPasswordRepeatEdit.getText().toString(),
                phone);
    }

    /**
     * In old password mode the same first field holds the old password, so its text is passed as
     * oldPassword.
     */
    @Override
    public void submitByOldPassword() {
        ((ResetPasswordPresenter) presenter).resetByOldPassword(
                ((FragmentResetpwdBinding) binding).resetVerificationEdit.getText().toString(),
                ((FragmentResetpwdBinding) binding).resetPasswordEdit.getText().toString(),
                ((FragmentResetpwdBinding) binding).resetPasswordRepeatEdit.getText().toString(),
                phone);
    }

    @Override
    public void resendCode() {
        ((ResetPasswordPresenter) presenter).requestCode(phone);
    }

    /**
     * Back has two levels. From the choice list the activity finishes. From a reset layout the
     * list comes back and the presenter's countdown and code request are disposed.
     */
    @Override
    public void goBack() {
        if (view.isInitialMode()) {
            getActivity().finish();
        } else {
            view.showInitialLayout();
            ((ResetPasswordPresenter) presenter).cancelRequests();
        }
    }

    /**
     * Registers for status changes only when hosted by LoginActivity; in any other activity
     * nothing registers this fragment there.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).setStatusChangeListener(this);
        }
    }

    /**
     * Calls the view's refresh after the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        view.refresh();
    }

}
