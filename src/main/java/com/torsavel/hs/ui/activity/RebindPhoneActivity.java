/*
 * Runs a two-step phone rebinding flow. Step one sends a code to the number shown (taken from the
 * "phoneNum" extra), verifies it, then swaps to step two and remembers the verified code in
 * oldVertyCode. Step two sends a code to a newly typed number and posts the old code, new phone
 * and new code in one request. On success it returns RESULT_OK with the new number under
 * "phoneNum" after a 2000 ms delay. One shared VerificationTimeCounter drives the resend countdown
 * on whichever send button was pressed last.
 */
package com.torsavel.hs.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：绑定手机页面
 */
public class RebindPhoneActivity extends BaseFragmentActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	private View mRootView = null;
	RelativeLayout stepOne = null;
	RelativeLayout stepTwo = null;
	private Button mNextBtn = null;
	private Button mFinishedBtn = null;
	private EditText mPhoneInputEt = null;
	private Button mFirstStepSendVerificationBtn = null;
	private Button mSecondStepSendVerificationBtn = null;
	private EditText mFirstStepVerificationEt = null;
	private EditText mSecondStepVerificationEt = null;
	private TextView mShowPhoneTv = null;
	private ImageView imgGirls = null;
	/**
	 * Stays null until step one's verification succeeds, which is also when step two and its
	 * finish button become visible; it is then sent as old_code.
	 */
	String oldVertyCode = null;

	/**
	 * Shared by both send buttons: created on the first send, then reused with its target button
	 * swapped.
	 */
	VerificationTimeCounter timeCounter = null;

	/**
	 * The only message id the delayed success handler in sendRebindRequest reacts to.
	 */
	private static final int DELAY_MSG = 17;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rebind_phone);
		// Must run before the phone text is set and before onModeModifyListener, since both use
		// the views it looks up.
		initView();

		// Without the extra, the text view keeps its layout text, and that text is what step one
		// sends and verifies against.
		if (getIntent().getStringExtra("phoneNum") != null) {
			mShowPhoneTv.setText(getIntent().getStringExtra("phoneNum"));
		}

		onModeModifyListener();
	}

	/**
	 * Leaves step one visible and step two gone. Only the four buttons get the click listener, and
	 * only the three editable fields get the focus listener.
	 */
	private void initView() {
		mRootView = findViewById(R.id.activity_rebind_root);
		imgGirls = (ImageView) findViewById(R.id.image_activity_rebind_girls);
		stepOne = (RelativeLayout) findViewById(R.id.layout_activity_rebind_step_one);
		stepOne.setVisibility(View.VISIBLE);
		mShowPhoneTv = (TextView) findViewById(R.id.tv_rebind_phone_number);
		mFirstStepVerificationEt = (EditText) findViewById(R.id.et_rebind_first_step_vertification_code);
		mFirstStepVerificationEt.setOnFocusChangeListener(this);
		mFirstStepSendVerificationBtn = (Button) findViewById(R.id.btn_rebind_first_step_send_verification);
		mNextBtn = (Button) findViewById(R.id.btn_rebind_next);

		stepTwo = (RelativeLayout) findViewById(R.id.layout_activity_rebind_step_two);
		stepTwo.setVisibility(View.GONE);
		mPhoneInputEt = (EditText) findViewById(R.id.et_rebind_input_phone);
		mPhoneInputEt.setOnFocusChangeListener(this);
		mSecondStepVerificationEt = (EditText) findViewById(R.id.et_rebind_second_step_vertification_code);
		mSecondStepVerificationEt.setOnFocusChangeListener(this);
		mSecondStepSendVerificationBtn = (Button) findViewById(R.id.btn_rebind_second_step_send_verification);
		mFinishedBtn = (Button) findViewById(R.id.btn_rebind_finished);

		mFirstStepSendVerificationBtn.setOnClickListener(this);
		mSecondStepSendVerificationBtn.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
		mFinishedBtn.setOnClickListener(this);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// hasFocus is ignored, so a field losing focus also sets the image for that field.
		switch (v.getId()) {
		case R.id.et_rebind_first_step_vertification_code:
		case R.id.et_rebind_second_step_vertification_code:
			imgGirls.setImageResource(R.drawable.girl_close_eyes);
			break;
		case R.id.et_rebind_input_phone:
			imgGirls.setImageResource(R.drawable.girl_open_eyes);
			break;
		}
	}

	@Override
	public void exit() {
		finish();
	}

	@Override
	public void onModeModifyListener() {
		// The verify drawable is shared by both verification fields, and left by the number text
		// view and the phone input. Colors and backgrounds are fetched separately for each view.
		mRootView.setBackgroundColor(ModeManager
				.getColor(this, ModeManager.color_window_bg));
		Drawable verify = ModeManager.getDrawable(this,
				ModeManager.drawable_reset_verification);
		Drawable left = ModeManager.getDrawable(this,
				ModeManager.drawable_login_phone_left);
		mShowPhoneTv.setCompoundDrawablesWithIntrinsicBounds(left, null, null,
				null);
		mShowPhoneTv.setTextColor(ModeManager.getColor(this,
				ModeManager.color_login_et_hint_text));

		mFirstStepVerificationEt.setCompoundDrawablesWithIntrinsicBounds(
				verify, null, null, null);
		mFirstStepVerificationEt.setTextColor(ModeManager.getColor(this,
				ModeManager.color_register_text));
		mFirstStepVerificationEt.setHintTextColor(ModeManager.getColor(this,
				ModeManager.color_login_et_hint_text));
		mFirstStepVerificationEt.setBackgroundDrawable(ModeManager.getDrawable(
				this, ModeManager.drawable_login_et_bg));

		mPhoneInputEt.setCompoundDrawablesWithIntrinsicBounds(left, null, null,
				null);
		mPhoneInputEt.setTextColor(ModeManager.getColor(this,
				ModeManager.color_register_text));
		mPhoneInputEt.setHintTextColor(ModeManager.getColor(this,
				ModeManager.color_login_et_hint_text));
		mPhoneInputEt.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_login_et_bg));

		mSecondStepVerificationEt.setCompoundDrawablesWithIntrinsicBounds(
				verify, null, null, null);
		mSecondStepVerificationEt.setTextColor(ModeManager.getColor(this,
				ModeManager.color_register_text));
		mSecondStepVerificationEt.setHintTextColor(ModeManager.getColor(this,
				ModeManager.color_login_et_hint_text));
		mSecondStepVerificationEt.setBackgroundDrawable(ModeManager
				.getDrawable(this, ModeManager.drawable_login_et_bg));
	}

	@Override
	public void onClick(View v) {
		String phoneNum = null;
		// The cast holds because only Buttons are registered with this listener. sender is passed
		// on so the countdown appears on the button that was pressed.
		Button sender = (Button) v;
		switch (v.getId()) {
		case R.id.btn_rebind_first_step_send_verification:
			phoneNum = mShowPhoneTv.getText().toString();
			sendVerificationCode(phoneNum, sender);
			break;
		case R.id.btn_rebind_next:
			checkVerificationCode();
			break;
		case R.id.btn_rebind_second_step_send_verification:
			// An empty new number only shows a toast. No countdown starts and no request is
			// posted.
			if (TextUtils.isEmpty(mPhoneInputEt.getText().toString())) {
				ToastManager.instance.show(getResources().getString(
						R.string.please_input_phone_number_toast));
				break;
			}
			phoneNum = mPhoneInputEt.getText().toString();
			sendVerificationCode(phoneNum, sender);
			break;
		case R.id.btn_rebind_finished:
			sendRebindRequest();
			break;
		}

	}

	/**
	 * 发送验证码
	 */
	private void sendVerificationCode(String phoneNum, final Button sender) {
		// Cancelling before retargeting keeps at most one countdown running, and start() below
		// restarts it from the full 60 s.
		if (timeCounter != null) {
			timeCounter.cancel();
			// 倒计时显示在当前点击的按钮上
			timeCounter.mSender = sender;
		} else {
			// 60000 ms total with 1000 ms ticks. Each tick shows whole seconds left, e.g. 42700 ms
			// shows 42.
			timeCounter = new VerificationTimeCounter(60000, 1000, sender);
		}
		// The countdown starts before the request is posted, so the button is disabled
		// immediately. The error callback undoes this.
		timeCounter.start();
		ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(this,
				EmptyParser.class, new DataListener<EmptyParser>() {

					@Override
					public void onDataChanged(EmptyParser data,
							ApiRequest<EmptyParser> from) {
					}

					@Override
					public void onErrorHappened(int errorCode, int subCode,
							String errorMsg, ApiRequest<EmptyParser> from) {
						// On failure the countdown is cancelled and the button is re-enabled with
						// its send label, so the user can retry at once.
						ToastManager.instance.show(errorMsg);
						if (timeCounter != null) {
							timeCounter.cancel();
							sender.setText("获取验证码");
							sender.setClickable(true);
							sender.setEnabled(true);
						}
					}
				});
		request.setShouldRetry(false);
		request.setShouldCache(false);
		Map<String, String> parames = new HashMap<String, String>();
		parames.put("phone", phoneNum);
		// The success callback is empty because the countdown is already running.
		request.post(ApiUrls.userSendPhoneCodeUrl, parames);
	}

	/**
	 * 输入新手机，输入验证码，提交重新绑定手机
	 */
	private void sendRebindRequest() {

		// The code is checked before the phone, so when both are empty only the code toast
		// appears.
		final String newCode = mSecondStepVerificationEt.getText().toString();
		final String newPhone = mPhoneInputEt.getText().toString();
		if (TextUtils.isEmpty(newCode)) {
			ToastManager.instance.show(getResources().getString(R.string.input_vertufycation_code_toast));
		} else if(TextUtils.isEmpty(newPhone)){
			ToastManager.instance.show(getResources().getString(R.string.please_input_phone_number_toast));
		} else {
			ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(this, EmptyParser.class, new DataListener<EmptyParser>() {
				@Override
				public void onDataChanged(EmptyParser t, ApiRequest<EmptyParser> from) {
					ToastManager.instance.show(getResources().getString(R.string.reset_phone_success));
					// After the success toast, waits 2000 ms, then returns the new number under
					// the same "phoneNum" key this screen reads on entry, and finishes.
					Handler handle = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							if (msg.what == DELAY_MSG) {
								RebindPhoneActivity.this.setResult(RESULT_OK,
										new Intent().putExtra("phoneNum",
												newPhone));
								RebindPhoneActivity.this.exit();
							}
						}
					};
					handle.sendEmptyMessageDelayed(DELAY_MSG, 2000);
				}

				@Override
				public void onErrorHappened(int errorCode, int subCode, String errorMsg,
						ApiRequest<EmptyParser> from) {
					dismissProgress();
					ToastManager.instance.show(errorMsg);
				}
			});
			HashMap<String, String> parames = new HashMap<String, String>();
			// The code verified in step one, sent together with the new phone's code.
			parames.put("old_code", oldVertyCode);
			parames.put("new_phone", newPhone);
			parames.put("new_code", newCode);
			request.setShouldRetry(false);
			request.setShouldCache(true);
			request.post(ApiUrls.rebindPhoneUrl, parames);
		}
	}

	/**
	 * Shows progress and posts the displayed number with the typed code. On success it hides
	 * progress, swaps step one for step two and stores the code. On failure it hides progress and
	 * shows the server message.
	 */
	private void checkVerificationCode() {
		/**
		 * 验证验证码是否正确
		 */
		final String code = mFirstStepVerificationEt.getText().toString();
		if (TextUtils.isEmpty(code)) {
			ToastManager.instance.show(getResources().getString(R.string.input_vertufycation_code_toast));
		} else {
			showProgress("", true);
			ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(this,
					EmptyParser.class, new DataListener<EmptyParser>() {

						@Override
						public void onDataChanged(EmptyParser data,
								ApiRequest<EmptyParser> from) {
							dismissProgress();
							stepOne.setVisibility(View.GONE);
							stepTwo.setVisibility(View.VISIBLE);
							// 记录第一次验证过的验证码，重新绑定时提交
							oldVertyCode = code;
						}

						@Override
						public void onErrorHappened(int errorCode, int subCode,
								String errorMsg, ApiRequest<EmptyParser> from) {
							dismissProgress();
							ToastManager.instance.show(errorMsg);
						}
					});
			HashMap<String, String> parames = new HashMap<String, String>();
			// Same source as the number used by the step-one send button.
			parames.put("phone", mShowPhoneTv.getText().toString());
			parames.put("code", code);
			request.setShouldRetry(false);
			request.setShouldCache(true);

			request.post(ApiUrls.verifyPhoneCodeUrl, parames);
		}
	}

	/**
	 * 描述：短信验证码时间倒数
	 */
	static class VerificationTimeCounter extends CountDownTimer {
		Button mSender = null;

		public VerificationTimeCounter(int millisInFuture, int countDownInterval,
				Button sender) {
			super(millisInFuture, countDownInterval);
			mSender = sender;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mSender.setEnabled(false);
			mSender.setClickable(false);
			mSender.setText((millisUntilFinished / 1000) + "秒后重发");

		}

		@Override
		public void onFinish() {
			mSender.setText("重新获取");
			mSender.setClickable(true);
			mSender.setEnabled(true);
		}
	}
}
