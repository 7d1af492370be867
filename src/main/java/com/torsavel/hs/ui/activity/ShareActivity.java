/*
 * Lets the user edit a text and publish it as a Weibo status, prefilled from the SHARE_CONTENT
 * extra. Each edit recounts a weighted length and sets isRangeOut, which the share button checks
 * along with emptiness before publishing. Publishing uses the account token when logged in and the
 * separate share token otherwise, and starts authorization through mSsoHandler when the chosen
 * token is not valid. Publish and authorization results come back through the WeiboAuthCallback
 * and AccountCallback methods, which close the progress dialog and toast the outcome.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.WeiboAuthCallback;
import com.torsavel.hs.account.WeiboManager;
import com.torsavel.hs.account.WeiboTokenStore;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.network.vo.WBUser;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareActivity extends BaseFragmentActivity implements
		DialogInterface.OnKeyListener, TextWatcher, View.OnClickListener,
		WeiboAuthCallback, AccountCallback {

	private static final String COUNT_REGEX = "[\\u4e00-\\u9fa5]";
	/**
	 * Upper limit for the weighted count from countCNCharNum, not for the raw string length.
	 */
	private static final int SHARE_RANGE = 2000;
	public static final String SHARE_CONTENT = "share_content";

	private boolean isRangeOut;
	private Pattern pattern;

	private ImageView mTitleBack;
	private TextView mTitleText;
	private View mTitlBar;
	private EditText mEditText;
	private TextView mRangeOut;
	private TextView mTextShare;
	private String mShareContent = "";
	private boolean isLoging = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity_layout);
		mShareContent = getIntent().getStringExtra(SHARE_CONTENT);
		initTitle();
		initViews();
		onModeModifyListener();
	}

	private void initTitle() {
		// title bar

		mTitlBar = findViewById(R.id.hs_titlebar);
		mTitleBack = (ImageView) findViewById(R.id.hs_titlebar_menu);
		mTitleBack.setOnClickListener(this);
		mTitleText = (TextView) findViewById(R.id.hs_titlebar_title);
		mTitleText.setText(getResources().getString(R.string.share_weibo));
		findView(mTitlBar, R.id.hs_titlebar_view_shadow).setVisibility(
				View.INVISIBLE);
	}

	public void initViews() {
		mRangeOut = (TextView) findViewById(R.id.share_text_range_out);
		mEditText = (EditText) findViewById(R.id.share_edittext_sharecontent);
		mTextShare = (TextView) findViewById(R.id.share_text_share);
		mTextShare.setOnClickListener(this);
		// Attached before the prefill below, so afterTextChanged already runs for the extra's text
		// and sets isRangeOut and the counter.
		mEditText.addTextChangedListener(this);
		// The extra may be absent; TextUtils.isEmpty accepts null, so the editor then stays empty.
		if (!TextUtils.isEmpty(mShareContent)) {
			mEditText.setText(mShareContent);
			int len = mShareContent.length();
			mEditText.setSelection(len);
		}
	}

	public static void lanunch(Context context, String content) {
		Intent launch = new Intent(context, ShareActivity.class);
		launch.putExtra(SHARE_CONTENT, content);
		context.startActivity(launch);
	}

	@Override
	public void exit() {
		// Hides the keyboard tied to the editor before finishing.
		CommonUtils.hideSoftInput(this, mEditText);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hs_titlebar_menu:
			exit();
			break;

		case R.id.share_text_share:
			String shareContent = mEditText.getText().toString();
			if (TextUtils.isEmpty(shareContent)) {
				ToastManager.instance.show(getString(R.string.share_cancel));
				return;
			}
			// isRangeOut is kept current by afterTextChanged, so this check needs no recount.
			if (isRangeOut) {
				ToastManager.instance
						.show(getString(R.string.share_range_out_tips));
				return;
			}

			boolean isLogin = AccountManager.isLoggedIn(this);
			if (isLogin) {
				boolean valid = WeiboTokenStore.isTokenValid(this);
				if (valid) {
					// The activity is passed as key listener, so releasing back on the progress
					// dialog reaches onKey, which closes both the dialog and the screen.
					showProgress(R.string.share_to_weibo, false, this);
					String token = WeiboTokenStore.loadToken(this).getToken();
					WeiboManager.publishStatus(this, token, shareContent, this);
				} else {
					buildSsoHandler();
					WeiboManager.authorizeForAccount(this, mSsoHandler, this);
				}
			} else {
				boolean valid = WeiboTokenStore.isShareTokenValid(this);
				if (!valid) {
					buildSsoHandler();
					WeiboManager.authorizeForAccount(this, mSsoHandler, this);
					// Leaves the switch without publishing; onAccountSuccess publishes the current
					// text with the share token.
					break;
				}
				showProgress(R.string.share_to_weibo, false, this);
				String token2 = WeiboTokenStore.loadShareToken(this).getToken();
				WeiboManager.publishStatus(this, token2, shareContent, this);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onAccountSuccess(int method, User user) {
		isLoging = false;
		// Reads the editor text again, so any edits made during authorization are included.
		String shareContent = mEditText.getText().toString();
		showProgress(R.string.share_to_weibo, false, this);
		String token = WeiboTokenStore.loadShareToken(this).getToken();
		WeiboManager.publishStatus(this, token, shareContent, this);
	}

	@Override
	public void onAccountCancel() {
		isLoging = false;

	}

	@Override
	public void onAccountException(int errno, int method, String errMsg) {
		isLoging = false;
		if (!TextUtils.isEmpty(errMsg)) {
			ToastManager.instance.show(errMsg);
		} else {
			ToastManager.instance.show(getString(R.string.unknown_error));
		}
	}

	@Override
	public void onSuccess(Oauth2AccessToken token, WBUser wbUser) {
		// Closes the progress dialog opened before publishing, confirms the share and leaves the
		// screen.
		dismissProgress();
		ToastManager.instance.show(getString(R.string.share_success));
		exit();
	}

	@Override
	public void onException(int err, String msg) {
		dismissProgress();
		// Only error code -70002 leads to WeiboTokenStore.clearToken, and only inside the runnable
		// given to fetchUser. Every error then shows msg, or the generic failure text when msg is
		// empty.
		if (err == -70002) {
			AccountManager.fetchUser(this, new Runnable() {
				@Override
				public void run() {
					WeiboTokenStore.clearToken(ShareActivity.this);
				}
			});
		}
		if (!TextUtils.isEmpty(msg)) {
			ToastManager.instance.show(msg);
		} else {
			ToastManager.instance.show(getString(R.string.share_faild));
		}
	}

	@Override
	public void onCancel() {
		dismissProgress();
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Acts only on the release of back; the key down and all other keys return false and are
		// left to the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& KeyEvent.ACTION_UP == event.getAction()) {
			dialog.dismiss();
			exit();
			return true;
		}
		return false;
	}

	/**
	 * 统计字数：汉字计 1，其他字符计 0.5，结果四舍五入
	 */
	private int countCNCharNum(String str) {
		// For example, "ab" plus one character in the COUNT_REGEX range gives 0.5 + 0.5 + 1 = 2.0,
		// and (int) (2.0 + 0.5) = 2. "abc" gives 1.5, rounded to 2, and an empty string gives 0.
		float len = 0;
		// Compiled on first use and reused for every later count.
		if (pattern == null) {
			pattern = Pattern.compile(COUNT_REGEX);
		}
		for (int i = 0; i < str.length(); i++) {
			// Each char is matched on its own, so a character stored as two chars counts as two
			// halves.
			CharSequence ch = str.subSequence(i, i + 1);
			Matcher m = pattern.matcher(ch);
			if (m.find()) {
				len++;
			} else {
				len += 0.5;
			}
		}
		return (int) (len + 0.5);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		int len = countCNCharNum(mEditText.getText().toString());
		if (len > SHARE_RANGE) {
			// Shows how far over the limit the text is as a negative number; a count of 2003 shows
			// "-3".
			mRangeOut.setText(String.valueOf(SHARE_RANGE - len));
			isRangeOut = true;
		} else {
			// At or under the limit, for example a count of exactly 2000, the counter is cleared.
			mRangeOut.setText("");
			isRangeOut = false;
		}
	}

	@Override
	public void onModeModifyListener() {
		getWindow().getDecorView().setBackgroundColor(
				ModeManager.getColor(this,
						ModeManager.color_function_window_bg));
		mTitlBar.setBackgroundColor(ModeManager.getColor(this,
				ModeManager.color_titlebar_bg));
		mTitleBack.setImageDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_icon_titlebar_back));
		mTitleText.setTextColor(ModeManager.getColor(this,
				ModeManager.color_titlebar_text));

		mEditText.setTextColor(ModeManager.getColor(this,
				ModeManager.color_edit_content_text));
		mEditText.setHintTextColor(ModeManager.getColor(this,
				ModeManager.color_edit_hint_text));
		mEditText.setBackgroundDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_edit_bg));
		mTextShare.setTextColor(ModeManager.getColor(this,
				ModeManager.color_yellow_button_text));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Logs the share-detail event on every resume, not just on the first start.
		PushHelper.trackStats(this, new Event("CUSTOM_EVENT_SHARE_DETAIL"));
	}
}
