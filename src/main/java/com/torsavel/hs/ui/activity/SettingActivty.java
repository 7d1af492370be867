/*
 * Shows the settings list: about, wifi-only image download, day/night mode, push notifications,
 * profile editing and logout, with each row found by id and labeled in initItems. The two switches
 * write straight to PreferenceHelper and ModeManager when toggled. The push and profile rows open
 * their screens only when AccountManager reports a login, and otherwise start a login first. The
 * logout row is visible only while logged in and is rechecked on resume, after login and after
 * logout. A successful profile edit is remembered in mType, so leaving the screen then reports
 * RESULT_OK.
 */
package com.torsavel.hs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.view.SwitchButton;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.ToastManager;

public class SettingActivty extends BaseFragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Request code for the profile editor; onActivityResult matches on it to detect a successful
	 * edit.
	 */
	private static final int REQUEST_CODE_EDIT = 0x1101;
	private Context mContext = this;
	private View mView1;
	private View mView3;
	private View mView4;
	private View mView5;
	private View mView6;
	private View mView7;

	private TextView mTV1;
	private TextView mTV3;
	private TextView mTV4;
	private TextView mTV5;
	private TextView mTV6;
	private TextView mTV7;
	private View divider;

	private SwitchButton mDownImgBtn;
	private SwitchButton mSwitchBtnMode;

	private int mType = 0; // 0:普通， 1：编辑简介成功，退出时返回 RESULT_OK

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout_v1);
		initTitle();
		initItems();
		onModeModifyListener();
	}

	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.hs_titlebar_title);
		title.setText(R.string.setting2);
		View viewSh = findViewById(R.id.hs_titlebar_view_shadow);
		viewSh.setVisibility(View.INVISIBLE);
		View mTitleBack = findViewById(R.id.hs_titlebar_menu);
		mTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});
	}

	private void initItems() {
		mView1 = findViewById(R.id.setting_item_1);
		mTV1 = (TextView) mView1.findViewById(R.id.setting_item_tv);
		mTV1.setText(getString(R.string.about_vread));
		mView1.setOnClickListener(this);

		mView3 = findViewById(R.id.setting_item_3);
		mTV3 = (TextView) mView3.findViewById(R.id.setting_item_tv);
		mTV3.setText(getString(R.string.download_img_only_wifi));
		mDownImgBtn = (SwitchButton) mView3
				.findViewById(R.id.setting_item_swbtn);
		mDownImgBtn.setOnCheckedChangeListener(this);
		// Reads the same preference key that onCheckedChanged writes, defaulting to false when
		// nothing is stored yet.
		mDownImgBtn.setCheckedImmediately(PreferenceHelper.getBoolean(
				"PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY", false));

		mView4 = findViewById(R.id.setting_item_4);
		mTV4 = (TextView) mView4.findViewById(R.id.setting_item_tv);
		mTV4.setText(getString(R.string.day_night_mode));
		mSwitchBtnMode = (SwitchButton) mView4
				.findViewById(R.id.setting_item_swbtn);
		mSwitchBtnMode.setOnCheckedChangeListener(this);
		// The initial state mirrors the current mode, so the checked position means night mode,
		// matching the 1 or 0 passed to setMode when toggled.
		mSwitchBtnMode.setCheckedImmediately(ModeManager.isNightMode());

		mView5 = findViewById(R.id.setting_item_5);
		mTV5 = (TextView) mView5.findViewById(R.id.setting_item_tv);
		mTV5.setText(getString(R.string.push_notification));
		mView5.setOnClickListener(this);

		mView6 = findViewById(R.id.setting_item_6);
		mTV6 = (TextView) mView6.findViewById(R.id.setting_item_tv);
		mTV6.setText(getString(R.string.edit_profile));
		mView6.setOnClickListener(this);

		mView7 = findViewById(R.id.setting_item_7);
		mTV7 = (TextView) findView(mView7, R.id.setting_item_tv);
		mTV7.setText(getString(R.string.logout));
		mView7.setOnClickListener(this);

		divider = findViewById(R.id.setting_item_divider);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateLoginState();
	}

	@Override
	public void exit() {
		// mType is 1 only after onActivityResult saw RESULT_OK for REQUEST_CODE_EDIT; then the
		// caller gets RESULT_OK, otherwise no result is set.
		if (mType == 1) {
			setResult(RESULT_OK);
			finish();
		} else
			finish();
	}

	public static void launch(Context context) {
		context.startActivity(new Intent(context, SettingActivty.class));
	}

	/**
	 * The type argument becomes the request code, and the context is cast to Activity. This
	 * overload therefore needs an Activity caller, and the result set in exit reaches that
	 * caller's onActivityResult.
	 */
	public static void launch(Context context, int type) {
		Intent intent = new Intent(context, SettingActivty.class);
		((Activity) context).startActivityForResult(intent, type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_item_1:
			AboutActivity.launch(this);
			break;
		case R.id.setting_item_5:
			// Push settings need a logged-in account. Without one, the user goes through login,
			// and after success only the logout row is refreshed, so the row must be tapped again.
			if (AccountManager.isLoggedIn(this)) {
				PushNotifySettingActivity.launch(this);
			} else
				login();
			break;
		case R.id.setting_item_6:
			if (AccountManager.isLoggedIn(this)) {
				// Opens the profile editor for a result under REQUEST_CODE_EDIT, passing the title
				// text and the value 2 as they stand.
				ProfileEditActivity.launch(this, "编辑简介",
						2, REQUEST_CODE_EDIT);
			} else
				login();
			break;

		case R.id.setting_item_7:
			showLoutDialog();
			break;
		default:
			break;
		}
	}

	private void login() {
		// Built before login2 is called, the same order ShareActivity uses before handing
		// mSsoHandler to WeiboManager.
		buildSsoHandler();
		AccountManager.login2(this, new AccountCallback() {

			@Override
			public void onAccountSuccess(int method, User user) {
				ToastManager.instance.showResource(R.string.account_login_success);
				// Shows the logout row right away instead of waiting for the next onResume.
				updateLoginState();
			}

			@Override
			public void onAccountException(int errno, int method, String errMsg) {
				// Falls back to a generic error string when the account layer gives no message; a
				// cancel shows nothing at all.
				if (!TextUtils.isEmpty(errMsg)) {
					ToastManager.instance.show(errMsg);
				} else {
					ToastManager.instance
							.show(getString(R.string.unknown_error));
				}
			}

			@Override
			public void onAccountCancel() {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case REQUEST_CODE_EDIT:
			// Any other result leaves mType unchanged, so one successful edit keeps the RESULT_OK
			// even if a later edit is cancelled.
			if (resultCode == RESULT_OK)
				mType = 1;
			break;
		}
	}

	/**
	 * Builds the logout confirmation in a CommonDialog without a title; one listener serves both
	 * buttons and switches on the clicked id.
	 */
	private void showLoutDialog() {
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setShowTitle(false);

		View root = LayoutInflater.from(this).inflate(
				R.layout.login_dialog_layout, null);
		TextView content = (TextView) root.findViewById(R.id.content);
		content.setTextColor(getResources().getColor(
				ModeManager.color_dialog_common_title_text));
		final Button btnCancel = (Button) root.findViewById(R.id.btn_cancel);
		btnCancel.setTextColor(getResources().getColor(
				ModeManager.color_yellow_button_text));

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_ok:
					// Logout starts before the dialog closes; the row refresh happens later, in
					// the runnable given to fetchUser.
					logout();
					dialog.dismiss();
					break;

				case R.id.btn_cancel:
					dialog.dismiss();
					break;
				}
			}
		};

		findView(root, R.id.btn_cancel).setOnClickListener(listener);
		findView(root, R.id.btn_ok).setOnClickListener(listener);
		dialog.setContainer(root);
		dialog.show();
	}

	final void logout() {
		AccountManager.fetchUser(this, new Runnable() {
			@Override
			public void run() {
				updateLoginState();
			}
		});
	}

	/**
	 * Only the logout row depends on login state; the push and profile rows stay visible and check
	 * login when tapped.
	 */
	final void updateLoginState() {
		if (AccountManager.isLoggedIn(this)) {
			mView7.setVisibility(View.VISIBLE);
		} else {
			mView7.setVisibility(View.GONE);
		}
	}

	/**
	 * Recolors every row background, the divider, every label and the title bar from ModeManager.
	 * It runs at the end of onCreate, after initItems, because it uses the view fields found
	 * there; run earlier, those fields would still be null.
	 */
	@Override
	public void onModeModifyListener() {
		// Window View
		getWindow().getDecorView().setBackgroundColor(
				ModeManager.getColor(this, ModeManager.color_function_window_bg));
		mView1.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_function_item_bg_selector));
		mView3.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_function_item_bg_selector));
		mView4.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_function_item_bg_selector));
		mView5.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_function_item_bg_selector));
		mView6.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_function_item_bg_selector));
		mView7.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_function_item_bg_selector));
		divider.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_function_item_divider));

		mTV1.setTextColor(ModeManager.getColor(this,
				ModeManager.color_function_item_text));
		mTV3.setTextColor(ModeManager.getColor(this,
				ModeManager.color_function_item_text));
		mTV4.setTextColor(ModeManager.getColor(this,
				ModeManager.color_function_item_text));
		mTV5.setTextColor(ModeManager.getColor(this,
				ModeManager.color_function_item_text));
		mTV6.setTextColor(ModeManager.getColor(this,
				ModeManager.color_function_item_text));
		mTV7.setTextColor(ModeManager.getColor(this,
				ModeManager.color_function_item_text));

		this.findViewById(R.id.setting_titlebar).setBackgroundColor(
				ModeManager
						.getColor(this, ModeManager.color_titlebar_bg));

		((TextView) this.findViewById(R.id.hs_titlebar_title))
				.setTextColor(ModeManager.getColor(this,
						ModeManager.color_titlebar_text));
		((ImageView) this.findViewById(R.id.hs_titlebar_menu))
				.setImageResource(ModeManager.drawable_icon_titlebar_back);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both switches share this listener; the download switch only persists its new state,
		// which initItems reads back as the initial value next time.
		if (buttonView == mDownImgBtn) {
			PreferenceHelper.putBoolean(
					"PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY",
					isChecked);
		}
		if (buttonView == mSwitchBtnMode) {
			// Checked selects mode 1 and unchecked selects mode 0, the same meaning that
			// isNightMode gives in initItems.
			ModeManager.setMode(this, isChecked ? 1 : 0);
		}

	}

}
