/*
 * Hosts the phone change screen. ResetFormView, held in presenter2, owns the form and reports
 * clicks through FormListener, while PhoneChangePresenter handles the requests and calls back
 * through the same interface. The phone number from newInstance fills the phone field. Entering
 * the form goes to verifyCode while presenter2 reports idle and to changePhone otherwise. A
 * successful bind posts a profile change event on RxBus, shows a toast and finishes the activity.
 */
package com.torsavel.hs.view.login.reset;

import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FragmentResetBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.login.login.LoginContract;

/**
 *手机变更界面
 */
public class ResetPhoneFragment extends HsFragment implements
        ResetFormView.FormListener {

    /**
     * Argument key written by newInstance and read once in initViews.
     */
    private static final String PHONE_KEY = "USER_PHONE_NUMBER";

    private ResetFormView presenter2 = new ResetFormView();

    public static ResetPhoneFragment newInstance(String phone) {
        ResetPhoneFragment fragment = new ResetPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_KEY, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.s_loading), true);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastMessage(msg);
    }

    @Override
    public void setVerifyButtonEnabled(boolean enabled) {
        presenter2.setVerifyButtonEnabled(enabled);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showCountdown(int remainingSeconds) {

    }

    @Override
    public void setVerifyButtonText(String text) {
        presenter2.setVerifyButtonText(text);
    }

    @Override
    public void enableInputs() {
        presenter2.enableInputs();
    }

    @Override
    public void onBindSuccess() {
        // The event is posted before the activity finishes, followed by the toast and then finish.
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_PROFILE));
        ToastUtils.showToastFromRes(R.string.register_bonding);
        getActivity().finish();
    }

    @Override
    public void initViews() {
        super.initViews();

        // The stored phone is trimmed before it fills the field; without arguments the field keeps
        // its layout text.
        if (getArguments() != null) {
            ((FragmentResetBinding) binding).phoneEdit.setText(getArguments().getString(PHONE_KEY).trim());
        }

        presenter2.setBinding((FragmentResetBinding) binding);
        presenter2.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Factory hook for the presenter; the casts to PhoneChangePresenter below depend on the type
     * it returns.
     */
    protected PhoneChangePresenter newPresenter() {
        return new PhoneChangePresenter(this);
    }

    /**
     * Sends the phone text as typed; unlike onEnterClicked, it is not trimmed here.
     */
    @Override
    public void onGetCodeClicked() {
        ((PhoneChangePresenter) presenter).startVerification(
                ((FragmentResetBinding) binding).phoneEdit.getText().toString());
    }

    @Override
    public void onEnterClicked() {
        // Both values are trimmed before being sent.
        String phone = ((FragmentResetBinding) binding).phoneEdit.getText().toString().trim();
        String verification = ((FragmentResetBinding) binding).verifyEdit.getText().toString().trim();

        if (presenter2.isIdle()) {
            ((PhoneChangePresenter) presenter).verifyCode(phone, verification);
        } else {
            ((PhoneChangePresenter) presenter).changePhone(phone, verification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the form's refresh after the fragment's own teardown.
        presenter2.refresh();
    }
}
