/*
 * Lets the user set a new password with a verification code sent to the phone number passed in the
 * fragment arguments, then posts the code and password to the reset endpoint. The code button
 * sends the code request. The shared VerificationTimeCounter starts only when that request
 * succeeds: it disables the button and shows the seconds left for 60 s, then enables it again.
 * Hiding the fragment or destroying its view cancels the counter. Showing it again clears the
 * three inputs and restores the button. A successful reset toasts and finishes the hosting
 * activity.
 */
package com.torsavel.hs.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdByVerificationFragment extends BaseFragment implements
		OnClickListener {
	/**
	 * Read from the "PHONE" argument and sent with both the code request and the reset request; it
	 * becomes null if the bundle lacks that key.
	 */
	private String mPhone = "";
	private EditText edtVerification;
	Button btnVerification;
	private EditText edtNewPwd;
	private EditText edtRepeatPwd;
	private Button btnComplete;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_reset_pwd_v, null);

		getExtra(getArguments());

		initViews(rootView);

		// Must run after initViews, because it dereferences the EditText fields that initViews
		// binds.
		onModeModifyListener();

		return rootView;
	}

	/**
	 * Called by the host to switch between fragments: the root is set to GONE when hidden. On
	 * becoming visible, stale input is wiped and any running countdown is cancelled with the
	 * button reset to its first label. The getView() check skips all of this before onCreateView
	 * has run.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (getView() != null) {
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);

			if (menuVisible) {
				edtVerification.setText("");
				edtNewPwd.setText("");
				edtRepeatPwd.setText("");

				if (timeCounter != null) {
					timeCounter.cancel();

					btnVerification.setText("获取验证码");
					btnVerification.setClickable(true);
					btnVerification.setEnabled(true);
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Cancelling stops further onTick/onFinish calls but leaves the button disabled;
		// setMenuVisibility(true) or a failed code request restores it.
		if (!isVisibleToUser) {
			if (timeCounter != null)
				timeCounter.cancel();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The counter keeps a reference to this fragment and writes to btnVerification on each
		// tick, so it is stopped once the views are gone.
		if (timeCounter != null)
			timeCounter.cancel();
	}

	/**
	 * If getArguments() returned null, the exception is swallowed and mPhone keeps its initial "".
	 */
	private void getExtra(Bundle bundle) {
		try {
			mPhone = bundle.getString("PHONE");
		} catch (Exception e) {
		}
	}

	private void initViews(View rootView) {
		// 验证码
		edtVerification = (EditText) $(rootView,
				R.id.register_et_verification);
		// 获取验证码
		btnVerification = (Button) $(rootView,
				R.id.register_btn_verification);
		// 新密码
		edtNewPwd = (EditText) $(rootView, R.id.register_et_pwd);
		// 重复密码
		edtRepeatPwd = (EditText) $(rootView,
				R.id.register_et_pwd_repeat);
		// 完成
		btnComplete = (Button) $(rootView, R.id.register_btn_reg);

		initData();
	}

	private void initData() {
		// set listener
		btnVerification.setOnClickListener(this);
		btnComplete.setOnClickListener(this);
		// 60000 ms total with a 1000 ms tick; the counter is created here once per view and reused
		// for every code request.
		timeCounter = new VerificationTimeCounter(this, 60000, 1000);
	}

	private void sendVerificationCode(String phone) {
		ApiRequest<EmptyParser> apiRequest = new ApiRequest<EmptyParser>(
				getActivity(), EmptyParser.class,
				new DataListener<EmptyParser>() {

					@Override
					public void onDataChanged(EmptyParser parser,
							ApiRequest<EmptyParser> request) {
						// Starting the countdown only on success means a failed request never
						// locks the button.
						timeCounter.start();
					}

					@Override
					public void onErrorHappened(int errorCode, int retry,
							String message, ApiRequest<EmptyParser> request) {

						ToastManager.instance.show(message);
						// Restores the button's initial label and enabled state so the user can
						// request again at once.
						if (timeCounter != null) {
							timeCounter.cancel();

							btnVerification.setText("获取验证码");
							btnVerification.setClickable(true);
							btnVerification.setEnabled(true);
						}
					}

				});

		apiRequest.setShouldRetry(false);
		apiRequest.setShouldCache(false);

		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		apiRequest.post(ApiUrls.userSendPhoneCodeUrl, map);
	}

	VerificationTimeCounter timeCounter;

	/**
	 * Static nested class that holds its fragment explicitly; each callback writes straight into
	 * the fragment's button.
	 */
	static class VerificationTimeCounter extends CountDownTimer {
		final ResetPwdByVerificationFragment fragment;

		public VerificationTimeCounter(ResetPwdByVerificationFragment f,
				int millisInFuture, int countDownInterval) {
			super(millisInFuture, countDownInterval);

			this.fragment = f;
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Each tick disables the button and shows whole seconds left, e.g. 45300 ms remaining
			// gives 45300 / 1000 = 45.
			fragment.btnVerification.setEnabled(false);
			fragment.btnVerification.setClickable(false);
			fragment.btnVerification.setText(millisUntilFinished / 1000
					+ "秒后重发");
		}

		@Override
		public void onFinish() {
			// Uses a re-request label that differs from the initial one, and makes the button
			// tappable again.
			fragment.btnVerification.setText("重新获取");
			fragment.btnVerification.setClickable(true);
			fragment.btnVerification.setEnabled(true);
		}
	}

	/**
	 * reset password
	 */
	private void doResetPwd() {
		// Checks run in a fixed order and stop at the first failure with a toast, before any
		// request is built. The code must be non-empty and exactly 6 characters. The password must
		// be 6 to 20 characters inclusive. The repeat must match.
		String code = edtVerification.getText().toString();
		if (TextUtils.isEmpty(code)) {
			ToastManager.instance.show(getActivity().getResources().getString(
					R.string.tip_vcode_is_empty));
			return;
		} else if (code.length() != 6) {
			ToastManager.instance.show(getActivity().getResources().getString(
					R.string.tip_vcode_len_wrong));
			return;
		}

		String password = edtNewPwd.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastManager.instance.show(getActivity().getResources().getString(
					R.string.tip_pwd_is_empty));
			return;
		} else if (password.length() < 6 || password.length() > 20) {
			ToastManager.instance.show(getActivity().getResources().getString(
					R.string.alert_pwd_privide));
			return;
		}

		String repeatPwd = edtRepeatPwd.getText().toString();
		// Exact, case-sensitive comparison with no trimming, so a trailing space causes a
		// mismatch.
		if (!repeatPwd.equals(password)) {
			ToastManager.instance.show(getActivity().getResources().getString(
					R.string.tip_pwd_repeat_err));
			return;
		}

		ApiRequest<EmptyParser> apiRequest = new ApiRequest<EmptyParser>(
				getActivity(), EmptyParser.class,
				new DataListener<EmptyParser>() {

					@Override
					public void onDataChanged(EmptyParser parser,
							ApiRequest<EmptyParser> request) {
						// The response can arrive after the fragment has detached, when
						// getActivity() is null; the toast and finish are skipped then.
						if (getActivity() == null)
							return;
						ToastManager.instance.show(getActivity()
								.getResources()
								.getString(R.string.tip_reset_pwd_success));
						getActivity().finish();
					}

					@Override
					public void onErrorHappened(int errorCode, int retry,
							String message, ApiRequest<EmptyParser> request) {
						ToastManager.instance.show(message);
					}

				});

		apiRequest.setShouldRetry(false);
		apiRequest.setShouldCache(false);

		Map<String, String> map = new HashMap<String, String>();
		// verify_type is fixed to "phone"; the phone sent is the argument value, not anything the
		// user typed here.
		map.put("verify_type", "phone");
		map.put("phone", mPhone);
		map.put("code", code);
		map.put("password", password);
		apiRequest.post(ApiUrls.resetPasswordUrl, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// get verification code
		case R.id.register_btn_verification:
			// Clears any earlier code so the user must type the one from this new request.
			edtVerification.setText("");
			sendVerificationCode(mPhone);
			break;

		// complete the function of reseting password
		case R.id.register_btn_reg:
			doResetPwd();
			break;

		default:
			break;
		}
	}

	@Override
	public void onModeModifyListener() {
		Drawable drawablePhone = ModeManager.getDrawable(getActivity(),
				ModeManager.drawable_reset_verification);
		Drawable drawableEditPwd = ModeManager.getDrawable(getContext(),
				ModeManager.drawable_login_pwd_left);
		Drawable drawableRepeatPwd = ModeManager.getDrawable(getContext(),
				ModeManager.drawable_reset_repeat);

		edtVerification.setCompoundDrawablesWithIntrinsicBounds(drawablePhone,
				null, null, null);
		edtNewPwd.setCompoundDrawablesWithIntrinsicBounds(drawableEditPwd,
				null, null, null);
		edtRepeatPwd.setCompoundDrawablesWithIntrinsicBounds(drawableRepeatPwd,
				null, null, null);

		edtVerification.setHintTextColor(ModeManager.getColor(getContext(),
				ModeManager.color_login_et_hint_text));
		edtNewPwd.setHintTextColor(ModeManager.getColor(getContext(),
				ModeManager.color_login_et_hint_text));
		edtRepeatPwd.setHintTextColor(ModeManager.getColor(getContext(),
				ModeManager.color_login_et_hint_text));

		edtVerification.setBackgroundDrawable(ModeManager.getDrawable(
				getContext(), ModeManager.drawable_login_et_bg));
		edtNewPwd.setBackgroundDrawable(ModeManager.getDrawable(getContext(),
				ModeManager.drawable_login_et_bg));
		edtRepeatPwd.setBackgroundDrawable(ModeManager.getDrawable(
				getContext(), ModeManager.drawable_login_et_bg));

		edtVerification.setTextColor(ModeManager.getColor(getActivity(),
				ModeManager.color_register_text));
		edtNewPwd.setTextColor(ModeManager.getColor(getActivity(),
				ModeManager.color_register_text));
		edtRepeatPwd.setTextColor(ModeManager.getColor(getActivity(),
				ModeManager.color_register_text));
	}
}
