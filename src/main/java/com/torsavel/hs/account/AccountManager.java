/*
 * Coordinates sign-in through Weibo, QQ, Xiaomi and phone with password, plus the follow-up work
 * after a server login succeeds. A lazily created singleton holds the context, the pending
 * AccountCallback and the third-party account being sent, so setContext must run before
 * loginThirdParty, the phone login or onLoginSuccess call getContext. Weibo users reach
 * loginThirdParty through onWeiboUser. onLoginSuccess saves the user, fetches the personal center,
 * tags the push client, requests push settings, broadcasts the login and clears the pending
 * account. The singleton also receives QQ auth results as an IUiListener.
 */
package com.torsavel.hs.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.PersonalCenter;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.network.vo.WBUser;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.activity.LoginActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.ClientProxy;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushSettings;

import java.util.HashMap;

import org.json.JSONObject;

// 需要登录时，直接进登录页
public class AccountManager implements IUiListener, LoginActivity.LoginListener {

	/**
	 * volatile so the double-checked locking in getInstance never hands another thread a
	 * half-built instance.
	 */
	private volatile static AccountManager instance = null;
	private Context context = null;
	AccountCallback callback = null;
	/**
	 * Account sent by loginThirdParty and not yet confirmed; onLoginSuccess falls back to its
	 * partner when no account is passed, then clears it.
	 */
	ThirdPartyAccount pendingAccount = null;

	public static AccountManager getInstance()
	{

		if (instance == null)
		{
			synchronized (AccountManager.class)
			{
				if (instance == null)
				{
					instance = new AccountManager();
				}
			}
		}
		return instance;
	}

	public void setCallback(AccountCallback callback)
	{
		this.callback = callback;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public ThirdPartyAccount getPendingAccount() {
		return pendingAccount;
	}

	public Context getContext()
	{
		return context;
	}

	public AccountCallback getCallback()
	{
		return callback;
	}

	/**
	 * 登录
	 */
	public static void login2(Context context, AccountCallback callback)
	{

		if (context == null || callback == null) {
			return;
		}

		// A logged-in user still goes to the login page unless the bind-phone flag is stored as
		// true; only then is the saved user returned at once with code 1.
		if (UserPreferences.isLoggedIn(context)) {
			boolean b = PreferenceHelper.getBoolean("PREFERENCE_KEY_USER_BIND_PHONE", false);
			if (!b) {
				startLoginActivity(context, callback);
			} else {
				// 直接视为登录成功
				callback.onAccountSuccess(
						1, UserPreferences.loadUser(context));
			}
		} else {

			startLoginActivity(context, callback);
		}
	}

	public static void loginWeibo(final Context context, SsoHandler ssoHandler,
			final AccountCallback callback)
	{
		// Any null argument ends the call; if the callback is present, it still receives an
		// exception report with the fixed codes shown.
		if (context == null || ssoHandler == null || callback == null) {
			if (callback != null) {
				callback.onAccountException(
						-784544787,
						0, "登录已过期，请重新登陆");
			}
			return;
		}

		// 登出
		if (UserPreferences.isLoggedIn(context)) {
			// 清用户信息
			UserPreferences.clearUser(context);

			if ("weibo".equals("weibo")) {
				Oauth2AccessToken token = WeiboTokenStore.loadToken(context);
				if (token != null && token.isSessionValid()) {
					loginWeiboWithToken(context, ssoHandler, token, callback);
				} else {
					startLoginActivity(context, callback);
				}
			}
		} else {
			startLoginActivity(context, callback);
		}

	}

	public static boolean isLoggedIn(Context context) {
		return UserPreferences.isLoggedIn(context);
	}

	/**
	 * Posts the stored token to the logout URL with a LogoutListener carrying the uid and job;
	 * nothing is sent without a context or a token.
	 */
	public static void fetchUser(Context context, Runnable job) {
		if (context == null) {
			return;
		}

		String token = UserPreferences.getUserToken(context);
		String uid = UserPreferences.loadUser(context).getUid();
		if (TextUtils.isEmpty(token)) {
			return;
		}

		ApiRequest<?> logoutRequest = new ApiRequest<User>(context,
				User.class, new LogoutListener(context, uid, job));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", token);
		logoutRequest.setShouldCache(true);
		logoutRequest.setShouldRetry(false);
		logoutRequest.post(ApiUrls.logoutUrl, params);
	}

	private static void loginWeiboWithToken(Context context,
			SsoHandler ssoHandler, Oauth2AccessToken token,
			AccountCallback callback) {
		// With a token, fetches the Weibo user directly. Without one, authorises through the SSO
		// handler, which is the path the login switch takes by passing null. With neither, nothing
		// happens and the callback is never called.
		if (token != null) {
			WeiboManager.fetchUserInfo(context, token,
					newWeiboCallback(context, token, callback));
		} else {
			if (ssoHandler != null) {
				WeiboManager.authorizeAndSaveToken(context, ssoHandler,
						newWeiboCallback(context, token, callback));
			}
		}
	}

	private static WeiboAuthCallback newWeiboCallback(final Context context,
			final Oauth2AccessToken token, final AccountCallback callback) {
		return new WeiboLoginListener(context, callback, token);
	}

	// 第三方登录
	public static ApiRequest<?> loginThirdParty(ThirdPartyAccount account,
			AccountCallback callback) {
		// 保存下account
		getInstance().pendingAccount = account;

		ApiRequest<User> request = new ApiRequest<User>(getInstance().getContext(), User.class,
				new UserInfoListener(account, callback));

		HashMap<String, String> params = new HashMap<String, String>();
		if (account.getNickName() != null) {
			params.put("nickname", account.getNickName());
		}
		if (account.getAvatar() != null) {
			params.put("avatar", account.getAvatar());
		}
		params.put("open_id", account.getOpenID());
		params.put("partner", account.getPartner());
		params.put("access_token", account.getAccessToken());
		params.put("expires_in", String.valueOf(account.getExpiresIn()));
		request.setShouldCache(true);
		request.post(ApiUrls.loginUrl, params);
		return request;
	}

	public static void onLoginSuccess(User user,
			@Nullable ThirdPartyAccount account, @Nullable AccountCallback callback) {
		// The partner comes from the passed account, else from the pending one, else stays empty;
		// it is saved with the user.
		String type = "";
		if (account != null) {
			type = account.getPartner();
		} else if (getInstance().getPendingAccount() != null) {
			type = getInstance().getPendingAccount().getPartner();
		}

		// saveUser must run before the push tag below, which reads the uid back from the saved
		// user.
		UserPreferences.saveUser(getInstance().getContext(), user, type);
		// 获取个人中心
		fetchPersonalCenter(getInstance().getContext(), user);

		// 更新为用户tags
		ClientProxy
				.getClient(getInstance().getContext())
				.setUserTag(
						UserPreferences.loadUser(getInstance().getContext())
								.getUid());

		// 设置开关,发事件登录
		PushSettings.requestPushSettings(getInstance().getContext(), new PushSettingListener());
		BroadcastRecUtils.sendLogin(getInstance().getContext(), user.getUid());

		if (callback != null) {
			// Success code is 2 here, against 1 for the already-logged-in path in login2.
			callback.onAccountSuccess(2, user);
		}

		getInstance().pendingAccount = null;

	}

	static void onWeiboUser(Context context, Oauth2AccessToken token,
			WBUser wbUser, String log, AccountCallback callback) {

		// Wraps the Weibo token, profile and log string into a WeiboAccount and sends it through
		// the common third-party login.
		WeiboAccount account = new WeiboAccount(token, wbUser,
				log);

		loginThirdParty(account, callback);
	}

	private static void fetchPersonalCenter(Context context, User user) {

		ApiRequest<PersonalCenter> request = new ApiRequest<PersonalCenter>(
				context, PersonalCenter.class, new PersonalCenterListener(context));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", user.getAccess_token());
		request.setShouldCache(true);
		request.setShouldRetry(false);
		request.setCacheKey("PersonalCenter");
		request.get(ApiUrls.meUrl, params);

	}

	static void startLoginActivity(Context context, AccountCallback callback)
	{
		// Stored on the singleton, where the login switch and the QQ listener methods read it
		// back.
		getInstance().callback = callback;
		LoginActivity.login(context, callback);
	}

	// 仅微博更新授权
	public static void logoutWeibo(Context context) {
		// 更新授权
		if (isLoggedIn(context)) {
			if ("weibo".equals(UserPreferences
					.getUserPartner(context))) {
				WeiboManager.refreshAccessToken(context);
			}
		}
	}

	/**
	 * Built by setQqListener before each QQ login; onComplete requests QQ user info only when it
	 * is set, and passes it as the receiver.
	 */
	private IUiListener qqListener = null;

	Bundle qqBundle = null;

	@Override
	public void login(LoginActivity.LoginType type, BaseFragmentActivity activity) {
		// Uses the stored AccountCallback: Xiaomi gets it directly, QQ builds its listener with no
		// AccountLoginCallback, and Weibo starts with a null token so SSO authorisation runs.
		switch (type) {

			case XiaoMi:
				XiaomiLogin.login(activity, getCallback(), null);
				break;
			case Tencent:
				setQqListener((AccountLoginCallback)null);
				TencentHelper.login3(activity);
				break;
			case Weibo:
				loginWeiboWithToken(activity, activity.mSsoHandler,
						null, getCallback());
				break;
			default:
				break;
		}
	}

	@Override
	public void login(String phone, String pwd) {
		// Posts phone and password to the same login URL as the third-party login, with caching
		// off.
		ApiRequest<User> request = new ApiRequest<>(getContext(), User.class,
				new PhoneBindListener(this, phone));

		HashMap<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("password", pwd);
		request.setShouldCache(false);
		request.setShouldRetry(false);
		request.post(ApiUrls.loginUrl, params);
	}

	public static void loginWith(BaseFragmentActivity activity, String partner, @Nullable AccountLoginCallback callback) {
		// These flows report to the caller's AccountLoginCallback instead of the stored
		// AccountCallback, and Weibo authorises without saving the token. An unknown partner does
		// nothing.
		switch (partner) {
			case "xiaomi":
				XiaomiLogin.login(activity, null, callback);
				break;
			case "qq":
				getInstance().setQqListener(callback);
				TencentHelper.login3(activity);
				break;
			case "weibo":
				WeiboManager.authorizeWithoutSaving(activity, activity.mSsoHandler, new WeiboLoginAdapter(callback));
				break;
		}

	}

	private void setQqListener(@Nullable AccountLoginCallback abc) {
		qqListener = new TencentAuthListener(this, abc);
	}

	@Override
	public void onComplete(Object value) {
		try {
			// Expects JSON text with openid, access_token and expires_in; a missing key or bad
			// JSON throws and is reported with code 0 and the exception's hash.
			JSONObject jo = new JSONObject(value.toString());
			String openID = jo.getString("openid");
			String accessToken = jo.getString("access_token");
			String expires = jo.getString("expires_in");

			qqBundle = new Bundle();
			qqBundle.putString("openID", openID);
			qqBundle.putString("accessToken", accessToken);
			qqBundle.putString("expiresIn", expires);

			TencentHelper.getInstance().setOpenId(openID);
			TencentHelper.getInstance().setAccessToken(accessToken, expires);

			if (qqListener != null) {
				UserInfo userInfo = new UserInfo(getContext(), TencentHelper.getInstance().getQQToken());
				userInfo.getUserInfo(qqListener);
			}

		} catch (Exception ex) {
			if (getCallback() != null) {
				getCallback().onAccountException(0,
						ex.hashCode(), ex.getMessage());
			}
		}

	}

	@Override
	public void onError(UiError uiError) {
		if (callback != null) {
			callback.onAccountException(uiError.errorCode, uiError.errorCode, uiError.errorDetail);
		}

	}

	@Override
	public void onCancel() {
		getCallback().onAccountCancel();

	}
}
