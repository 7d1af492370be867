/*
 * Hosts the second registration step, where a nickname and gender are added to the phone, password
 * and verification code gathered earlier. setRegisterInfo must be called before the finish button
 * is tapped. initViews binds the form and makes that button pass the stored values, plus the
 * form's current nickname and gender, to the presenter. The presenter reports back through the
 * view methods, and on success this screen posts a user-change event and finishes its activity.
 */
package com.torsavel.hs.view.login.info;

import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FragmentRegisterInfoBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.lib.login.vo.LoginUser;

public class RegisterInfoFragment extends HsFragment implements RegisterInfoContract.RegisterInfoView {

    private String verificationCode;
    private String phone;
    private String password;
    private RegisterInfoForm form = new RegisterInfoForm();
    /**
     * Optional platform account; while it is null the presenter adds none of the open_id, partner,
     * open_nickname or open_avatar parameters.
     */
    private LoginUser user = null;

    public static RegisterInfoFragment newInstance() {
        return new RegisterInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterInfoPresenter();
    }

    /**
     * Protected factory that createPresenter delegates to; overriding it replaces the presenter
     * this screen drives.
     */
    protected RegisterInfoPresenter createRegisterInfoPresenter() {
        return new RegisterInfoPresenter(this);
    }

    @Override
    public void onRegisterSucceeded() {
        // Broadcasts the user-change message on RxBus, then closes the whole hosting activity, not
        // just this fragment.
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
        getActivity().finish();
    }

    /**
     * These values are read only when the finish button is clicked, so this must be called before
     * then; until it is, the fields stay null and are submitted as null.
     */
    public void setRegisterInfo(LoginUser user, String phone, String password, String verificationCode) {
        this.user = user;
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToastMessage(s);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showExceptionPage(int httpCodeServerError) {

    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.s_loading), true);
    }

    @Override
    public void initViews() {
        // The base binding is cast to this layout's type, which holds only while getLayoutId
        // returns fragment_register_info.
        form.setBinding((FragmentRegisterInfoBinding) binding);
        ((FragmentRegisterInfoBinding) binding).finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegisterInfoPresenter) presenter).submitRegistration(
                        user,
                        form.getNickname(),
                        form.getGender(),
                        phone, password, verificationCode);
            }
        });
    }
}
