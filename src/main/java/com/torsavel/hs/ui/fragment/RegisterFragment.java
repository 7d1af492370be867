/*
 * Drives one phone-number form that serves three flows chosen by setType: registering, binding a
 * phone to an account, and resetting a forgotten password. Tapping the code button first posts the
 * phone to the phone-check endpoint. Depending on the returned status, it shows a toast, offers an
 * account-merge dialog, or starts a 60-second countdown and posts a request for an SMS code. The
 * next button validates phone, password and code, then passes them with isMerge and mType to the
 * host's DoRegisterCallbackListener. The fragment itself never submits the final registration,
 * binding or reset.
 */
package com.torsavel.hs.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.PhoneStatusBean;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegisterFragment extends BaseFragment implements OnClickListener, OnFocusChangeListener {

    /**
     * Flow identifiers kept in mType. setType picks the title and button label from them, and the
     * next button routes each one to a different listener call.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_BONDING = 1;
    public static final int TYPE_UPDATE_PASSWORD = 2;

    /**
     * Stays registration until setType is called. initViews, onResume, the phone-check reply and
     * the next-button handler all read it.
     */
    int mType = TYPE_REGISTER;

    private View rootView;
    private View viewBack;
    private ImageView imgBack;
    private TextView textTitle;
    private ImageView imgHsGirl;

    private View viewPhone;
    private ImageView imgPhone;
    private EditText edtPhone;
    private View viewDividerPhone;

    private View viewPassword;
    private ImageView imgPassword;
    private EditText edtPassword;
    private View viewDividerPassword;

    private View viewVerification;
    private ImageView imgVerification;
    private EditText edtVerification;
    private View viewDividerVerification;

    Button btnVerification;
    Button btnNext;

    /**
     * Set by setType and copied into the title view in initViews, so a type set before the view
     * exists still shows its title.
     */
    private String mTitle = "";

    /**
     * Filled from the phone field both when a code is requested and by checkPreNextStep. The merge
     * dialog's confirm sends the code to this value.
     */
    String mPhone = "";
    private String mPassword = "";
    private String mVerifiactionCode = "";

    /**
     * Receives the validated form. While it is null, the next button does nothing and the merge
     * dialog's confirm sends no code.
     */
    DoRegisterCallbackListener callbackListener;
    /**
     * Created once in initData and shared by the phone check, the code request, the merge dialog
     * and the visibility handlers, which cancel it.
     */
    VerificationTimeCounter timeCounter;

    /**
     * Read only when the phone check returns status "2" outside password reset. True shows a
     * "registered" toast; otherwise the merge dialog appears.
     */
    Boolean isFromPhoneRegister;

    //手机绑定第一步，判断手机号是否合并使用。手机号已绑定其他账号弹出合并提示框确认合并时，为true
    boolean isMerge = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent and returned as the fragment's view.
        rootView = inflater.inflate(R.layout.fragment_register, null);
        initViews(rootView);
        // Runs after initViews because it restyles the views that initViews looked up.
        onModeModifyListener();
        return rootView;
    }

    /**
     * 显示时清空编辑框并重置计时器
     */
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // getView is null before onCreateView has returned, so early calls only update the
        // superclass state.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                edtPhone.setText("");
                edtPassword.setText("");
                edtVerification.setText("");
                // cancel stops the ticks without calling onFinish, so the button label and enabled
                // state are restored here by hand.
                if (timeCounter != null) {
                    timeCounter.cancel();
                    btnVerification.setText("获取验证码");
                    btnVerification.setClickable(true);
                    btnVerification.setEnabled(true);
                }
            }
        }
    }

    /**
     * 切换fragment，取消计时器
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only stops the countdown. The button is relabelled and re-enabled later, when
        // setMenuVisibility(true) runs.
        if (!isVisibleToUser && timeCounter != null) {
            timeCounter.cancel();
        }
    }

    private void initViews(View parent) {
        viewBack = $(parent, R.id.register_navi_back_layout);
        // INVISIBLE hides the back area but keeps its space in the layout.
        viewBack.setVisibility(View.INVISIBLE);

        imgBack = (ImageView) $(parent, R.id.register_navi_back);
        textTitle = (TextView) $(parent, R.id.register_navi_title);
        textTitle.setText(mTitle);

        imgHsGirl = (ImageView) $(parent, R.id.register_head);

        viewPhone = $(parent, R.id.register_phone_layout);
        imgPhone = (ImageView) $(parent, R.id.register_phone);
        edtPhone = (EditText) $(parent, R.id.register_phone_edt);
        viewDividerPhone = $(parent, R.id.register_phone_divider);

        viewPassword = $(parent, R.id.register_password_layout);
        imgPassword = (ImageView) $(parent, R.id.register_password);
        edtPassword = (EditText) $(parent, R.id.register_password_edt);
        viewDividerPassword = $(parent, R.id.register_password_divider);

        viewVerification = $(parent, R.id.register_verification_layout);
        imgVerification = (ImageView) $(parent, R.id.register_verification);
        edtVerification = (EditText) $(parent, R.id.register_verification_edt);
        viewDividerVerification = $(parent, R.id.register_verification_divider);

        btnVerification = (Button) $(parent, R.id.register_verification_get);
        btnNext = (Button) $(parent, R.id.register_next_step);
        // setType sets the same label again when btnNext already exists, so the label matches the
        // flow whichever runs last.
        if (mType == TYPE_UPDATE_PASSWORD || mType == TYPE_BONDING) {
            btnNext.setText("完成");
        } else {
            btnNext.setText("下一步");
        }

        initData();
    }

    private void initData() {
        btnVerification.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        viewPhone.setOnClickListener(this);
        edtPhone.setOnFocusChangeListener(this);
        viewPassword.setOnClickListener(this);
        edtPassword.setOnFocusChangeListener(this);
        viewVerification.setOnClickListener(this);
        edtVerification.setOnFocusChangeListener(this);

        // 60 000 ms in total with a tick every 1000 ms. The same instance is restarted for each
        // new code request.
        timeCounter = new VerificationTimeCounter(this,
                60 * 1000, 1000);
    }

	@Override
	public void onResume() {
		super.onResume();
		// The bonding case logs its page event and then falls into the password-reset case, which
		// logs nothing of its own. Every type then also logs the NewLogin event below.
		switch(mType) {
        case TYPE_REGISTER: // 注册
            PushHelper.trackStats(getContext(), new Event("CUSTOM_PAGE_Reg"));
			break;
		case TYPE_BONDING: // 绑定
			PushHelper.trackStats(getContext(), new Event("CUSTOM_PAGE_BindPhone"));
		case TYPE_UPDATE_PASSWORD: // 忘记密码
			break;
		}
		PushHelper.trackStats(getContext(), new Event("CUSTOM_PAGE_NewLogin"));
	}


    /**
     * 发送验证码前校验手机号是否可用
     */
    private void requestSendVerificationCode(final String phone) {
        // The progress indicator is dismissed in both the reply and the error callback.
        showProgress(getContext(), "验证码发送中...", true);
        ApiRequest<PhoneStatusBean> request = new ApiRequest<>(getContext(), PhoneStatusBean.class, new DataListener<PhoneStatusBean>() {
            @Override
            public void onDataChanged(PhoneStatusBean data, ApiRequest<PhoneStatusBean> request) {
                dismissProgress();
                // A null reply only dismisses the progress indicator. No code is sent, and the
                // button stays enabled.
                if (data != null) {

                    // Status "2" or "3" outside password reset stops here without sending a code.
                    // Any other status, and every status during password reset, falls to the last
                    // branch and sends a code.
                    if (data.status.equals("2") && mType != TYPE_UPDATE_PASSWORD) {
                        if (isFromPhoneRegister) {
                            ToastManager.instance.show("手机号已注册");
                        } else {
                            showDialog("该手机号已绑定账号'" + data.user.nickanme + "'选择“确认”且完成验证, 则两个账号将会合并。如不想合并，请更换手机号。");
                        }

                    } else if (data.status.equals("3") && mType != TYPE_UPDATE_PASSWORD) {
                        ToastManager.instance.show("已绑定其他帐号");
                    } else {
                        // Each fresh check clears an earlier merge confirmation, so isMerge is
                        // true only when the dialog's confirm was the last path that sent a code.
                        isMerge = false;
                        timeCounter.start();
                        sendVerificationCode(phone);
                    }
                }
            }

            @Override
            public void onErrorHappened(int code, int type, String message, ApiRequest<PhoneStatusBean> request) {
                // A failed check restores the button, so the user can try again at once.
                dismissProgress();
                ToastManager.instance.show(message);
                if (timeCounter != null) {
                    timeCounter.cancel();
                    btnVerification.setText("获取验证码");
                    btnVerification.setClickable(true);
                    btnVerification.setEnabled(true);
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        // Posts the field mPhone, which onClick set to the same text that was passed in as phone.
        params.put("phone", mPhone);

        // The partner of a pending account is sent only when such an account exists.
        if (AccountManager.getInstance().getPendingAccount() != null) {
            params.put("partner", AccountManager.getInstance().getPendingAccount().getPartner());
        }
        request.setShouldRetry(false);
        request.setShouldCache(false);
        request.post(ApiUrls.checkPhoneUrl, params);
    }

    /**
     * Requests the SMS code. The success callback is empty because the countdown was already
     * started by the caller. An error shows the server message and stops the countdown.
     */
    final void sendVerificationCode(String phone) {
        ApiRequest<EmptyParser> request = new ApiRequest<>(getActivity(), EmptyParser.class, new DataListener<EmptyParser>() {
            @Override
            public void onDataChanged(EmptyParser object, ApiRequest<EmptyParser> request) {
            }

            @Override
            public void onErrorHappened(int code, int subCode, String msg, ApiRequest<EmptyParser> request) {
                ToastManager.instance.show(msg);
                if (timeCounter != null) {
                    timeCounter.cancel();
                    btnVerification.setText("获取验证码");
                    btnVerification.setClickable(true);
                    btnVerification.setEnabled(true);
                }
            }
        });
        request.setShouldRetry(false);
        request.setShouldCache(false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        request.post(ApiUrls.userSendPhoneCodeUrl, params);
    }

    /**
     * Hands the validated phone, password, code, merge flag and mType to doRegisterCallback.
     */
    private void requestVerificationCode() {
        if (callbackListener != null) {
            callbackListener.doRegisterCallback(mPhone, mPassword, mVerifiactionCode, isMerge, mType);
        }
    }

    /**
     * Builds the merge prompt from the dialog_common_login layout. The buttons decide whether this
     * bind also merges the account that already owns the phone.
     */
    final void showDialog(String alertMessage) {
        final CommonDialog alert = new CommonDialog(getContext());
        alert.setShowTitle(false);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common_login, null);
        ((TextView) v.findViewById(R.id.dialog_title)).setTextColor(getResources().getColor(ModeManager.color_dialog_common_title_text));
        ((TextView) v.findViewById(R.id.dialog_title)).setText(alertMessage);
        ((Button) v.findViewById(R.id.common_btn_negetive)).setTextColor(getResources().getColor(ModeManager.color_yellow_button_text));
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Confirm starts the countdown and sends the code only when a listener is set,
                    // yet it dismisses the dialog in every case. isMerge becomes true, so the next
                    // callback asks for a merge, and the button reads 完成.
                    case R.id.common_btn_positive:
                        if (callbackListener != null) {
                            timeCounter.start();
                            sendVerificationCode(mPhone);
                            isMerge = true;
                            btnNext.setText("完成");
                        }
                        alert.dismiss();
                        break;
                    // Cancel sends no code and clears isMerge, so the user must enter another
                    // number.
                    case R.id.common_btn_negetive:
                        alert.dismiss();
                        isMerge = false;
                        break;
                }
            }
        };
        findView(v, R.id.common_btn_negetive).setOnClickListener(onClickListener);
        findView(v, R.id.common_btn_positive).setOnClickListener(onClickListener);

        alert.setContainer(v);
        alert.show();
    }

    /**
     * 绑定手机号
     */
    private void requestPhoneBonding() {
        // Makes the same call as requestVerificationCode. The listener tells the flows apart by
        // the mType it receives.
        if (callbackListener != null) {
            callbackListener.doRegisterCallback(mPhone, mPassword, mVerifiactionCode, isMerge, mType);
        }
    }

    /**
     * 修改密码
     */
    private void requestUpdatePassword() {
        // Password reset uses doUpdatePassword, which takes no merge flag and no type.
        if (callbackListener != null) {
            callbackListener.doUpdatePassword(mPhone, mPassword, mVerifiactionCode);
        }
    }

    /**
     * Copies each field into its member in order and stops at the first failure with a toast. The
     * phone must be exactly 11 characters, the password 6 to 20, and the code exactly 6. Only
     * lengths are checked, not digits, so a 10-character phone fails at the second check and the
     * password is never read.
     */
    private boolean checkPreNextStep() {
        mPhone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.phone_empty_hint));
            return false;
        }
        if (mPhone.length() != 11) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.phone_illegal_hint));
            return false;
        }

        mPassword = edtPassword.getText().toString();
        if (mPassword.length() < 6 || mPassword.length() > 20) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.password_hint_illegal));
            return false;
        }

        if (TextUtils.isEmpty(mPassword)) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.password_empty_hint));
            return false;
        }

        mVerifiactionCode = edtVerification.getText().toString();
        if (TextUtils.isEmpty(mVerifiactionCode)) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.verfication_code_empty_hint));
            return false;
        }

        if (mVerifiactionCode.length() != 6) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.verfication_code_illegal_hint));
            return false;
        }

        return true;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The hasFocus flag is ignored, so the header image changes on both gaining and losing
        // focus. The phone field shows one picture; the password and code fields share another.
        switch (v.getId()) {
            case R.id.register_phone_edt:
                Glide.with(getActivity()).load(R.drawable.login_head_phone).placeholder(R.drawable.login_head_phone).error(R.drawable.login_head_phone).into(imgHsGirl);
                break;
            case R.id.register_password_edt:
            case R.id.register_verification_edt:
                Glide.with(getActivity()).load(R.drawable.login_head_pwd).placeholder(R.drawable.login_head_pwd).error(R.drawable.login_head_pwd).into(imgHsGirl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Applies only the phone checks from checkPreNextStep, because a code can be requested
            // before a password is typed.
            case R.id.register_verification_get:
                mPhone = edtPhone.getText().toString();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastManager.instance.show(getActivity().getResources().getString(R.string.phone_empty_hint));
                    return;
                }
                if (mPhone.length() != 11) {
                    ToastManager.instance.show(getActivity().getResources().getString(R.string.phone_illegal_hint));
                    return;
                }
                requestSendVerificationCode(mPhone);
                break;
            // Tapping anywhere on a row focuses its edit field, which in turn fires onFocusChange.
            case R.id.register_phone_layout:
                edtPhone.requestFocus();
                break;
            case R.id.register_password_layout:
                edtPassword.requestFocus();
                break;
            case R.id.register_verification_layout:
                edtVerification.requestFocus();
                break;
            case R.id.register_next_step:

                // Any mType other than the three constants passes validation and then does
                // nothing.
                if (checkPreNextStep()) {
                    if (mType == TYPE_REGISTER) {
                        requestVerificationCode();
                    } else if (mType == TYPE_BONDING) {
                        requestPhoneBonding();
                    } else if (mType == TYPE_UPDATE_PASSWORD) {
                        requestUpdatePassword();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onModeModifyListener() {
        // Applies the current mode's background, text, hint and divider colours and the row icons.
        // It is also the hook for mode changes.
        rootView.setBackgroundColor(ModeManager.getColor(getContext(), ModeManager.color_window_bg));
        textTitle.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_title));

        imgPhone.setImageResource(ModeManager.drawable_register_phone);
        edtPhone.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
        edtPhone.setHintTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text_hint));
        viewDividerPhone.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.color_divider_normal));

        imgPassword.setImageResource(ModeManager.drawable_register_password);
        edtPassword.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
        edtPassword.setHintTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text_hint));
        viewDividerPassword.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.color_divider_normal));

        imgVerification.setImageResource(ModeManager.drawable_register_verification);
        edtVerification.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
        edtVerification.setHintTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text_hint));
        viewDividerVerification.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.color_divider_normal));
    }

    /**
     * mType always ends up as the argument. For 0, 1 or 2 the title and next label are chosen and
     * pushed to the views if they exist. Any other value keeps the previous title.
     */
    public void setType(int type) {
        if (type != 0 ||
                type != 1 ||
                type == 2) {
            this.mType = TYPE_REGISTER;
        }
        this.mType = type;
        if (mType == TYPE_REGISTER) {
            mTitle = "注册新账号";
            if (btnNext != null) {
                btnNext.setText("下一步");
            }
        } else if (mType == TYPE_BONDING) {
            mTitle = "绑定手机号";
            if (btnNext != null) {
                btnNext.setText("完成");
            }
        } else if (mType == TYPE_UPDATE_PASSWORD) {
            mTitle = "忘记密码";
            if (btnNext != null) {
                btnNext.setText("完成");
            }
        }
        if (textTitle != null) {
            textTitle.setText(mTitle);
        }
    }

    /**
     * Stored boxed and read only in the phone-check reply for status "2".
     */
    public void setFromPhoneRegister(Boolean fromPhoneRegister) {
        this.isFromPhoneRegister = fromPhoneRegister;
    }

    public void setCallbackListener(DoRegisterCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Implemented by the host. Register and bind both arrive through doRegisterCallback, told
     * apart by type, while password reset uses doUpdatePassword.
     */
    public interface DoRegisterCallbackListener {
        /**
         * 注册
         */
        void doRegisterCallback(String phone, String password, String verfification, boolean isMerge, int type);

        /**
         * 忘记密码
         */
        void doUpdatePassword(String phone, String password, String verfification);
    }

    /**
     * Static nested timer that holds the fragment explicitly and drives its code button.
     */
    static class VerificationTimeCounter extends CountDownTimer {

        final RegisterFragment fragment;

        public VerificationTimeCounter(RegisterFragment fragment, int millisInFuture,
                                       int countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.fragment = fragment;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick. With 59 400 ms left, 59400 / 1000 = 59, so the
            // label reads 59秒后重发.
            fragment.btnVerification.setEnabled(false);
            fragment.btnVerification.setClickable(false);
            fragment.btnVerification.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // After a full countdown the button says 重新获取 instead of the initial 获取验证码 and accepts
            // taps again.
            fragment.btnVerification.setText("重新获取");
            fragment.btnVerification.setClickable(true);
            fragment.btnVerification.setEnabled(true);
        }
    }
}
