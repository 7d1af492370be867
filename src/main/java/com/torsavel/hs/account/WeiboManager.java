/*
 * Static entry point to the Weibo SDK for login, profile lookup, posting and token refresh. Each
 * authorization call hands the SsoHandler one of the auth listeners. On success a listener calls
 * fetchUserInfo, whose UserInfoListener2 delivers the token and user to the caller's
 * WeiboAuthCallback. Failures from every listener funnel into dispatchException or
 * dispatchErrorCode, which translate Weibo error codes into -70002 (authorization expired) or
 * -70000 with a user-facing message. authInfo and shareApi are shared static state, and the
 * null-safe handleWeiboResponse does nothing until registerShareApi has run.
 */
package com.torsavel.hs.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.net.openapi.RefreshTokenApi;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboManager {
    /**
     * Created once by getAuthInfo and then reused, so it is built with the context from the first
     * call only.
     */
    private static AuthInfo authInfo;
    /**
     * Assigned by registerShareApi and null until then.
     */
    private static IWeiboShareAPI shareApi;

    public static void registerShareApi(Context context) {
        shareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        shareApi.registerApp();
    }

    private static AuthInfo getAuthInfo(Context context) {
        if (authInfo == null) {
            authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        }
        return authInfo;
    }

    public static SsoHandler createSsoHandler(Activity context) {
        return new SsoHandler(context, getAuthInfo(context));
    }

    public static void handleSsoCallback(SsoHandler handler, int requestCode, int resultCode,
            Intent data) {
        if (handler != null) {
            // Passes the activity result to the handler so the SSO flow can finish and call the
            // listener given to authorize. A null handler is ignored.
            handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public static void authorizeAndSaveToken(Context context, SsoHandler handler,
            WeiboAuthCallback callback) {
        // The token is persisted with saveToken before the profile is fetched.
        handler.authorize(new SaveTokenAuthListener(context, callback));
    }

    public static void authorizeWithoutSaving(Context context, SsoHandler handler,
            WeiboAuthCallback callback) {
        // Nothing is saved, so the token reaches the caller only through onSuccess.
        handler.authorize(new LoginAuthListener(context, callback));
    }

    public static void fetchUserInfo(final Context context, final Oauth2AccessToken token,
            final WeiboAuthCallback callback) {
        WeiboParameters parameters = new WeiboParameters("YOUR_WEIBO_APP_KEY");
        // token must be non-null. Every listener in this package checks it before calling here.
        parameters.put("access_token", token.getToken());
        parameters.put("uid", token.getUid());
        // UserInfoListener2 receives the result and pairs this same token with the parsed user.
        new AsyncWeiboRunner(context).requestAsync("https://api.weibo.com/2/users/show.json", parameters, "GET", new UserInfoListener2(callback, token));
    }

    public static void authorizeAndStoreToken(final Context context, final SsoHandler handler,
            final WeiboAuthCallback mallback) {
        // The authorization result is stored as the share token, not through saveToken.
        handler.authorize(new StoreTokenAuthListener(context, mallback));
    }

    public static void authorizeForAccount(final Context context, final SsoHandler ssoHandler,
            final AccountCallback callback) {
        // The null token means AccountLoginCallback2 never takes its re-login branch. All its
        // errors go to onAccountException.
        authorizeAndStoreToken(context, ssoHandler, createAccountCallback(context, ssoHandler, null, callback));
    }

    private static WeiboAuthCallback createAccountCallback(Context context, SsoHandler ssoHandler, Oauth2AccessToken token, AccountCallback acallback) {
        return new AccountLoginCallback2(acallback, token, context, ssoHandler);
    }

    public static void handleWeiboResponse(Bundle savedInstanceState, Intent intent,
            IWeiboHandler.Response response) {
        // Dispatches only when saved state exists, that is, when the activity is recreated; on
        // first creation nothing happens here.
        if (savedInstanceState != null) {
            shareApi.handleWeiboResponse(intent, response);
        }
    }

    public static void handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
        // Does nothing before registerShareApi has set shareApi.
        if (shareApi != null) {
            shareApi.handleWeiboResponse(intent, response);
        }
    }

    public static void publishStatus(Context context, String accessToken, String status,
            WeiboAuthCallback callback) {
        WeiboParameters parameters = new WeiboParameters("YOUR_WEIBO_APP_KEY");
        parameters.put("access_token", accessToken);
        parameters.put("status", status);
        parameters.put("visible", "0");
        // StatusPublishListener judges success by whether the body starts with created_at.
        new AsyncWeiboRunner(context).requestAsync("https://api.weibo.com/2/statuses/update.json", parameters, "POST", new StatusPublishListener(callback));
    }

    public static void refreshAccessToken(Context context) {
        // Needs a token saved earlier by SaveTokenAuthListener or a previous refresh. Without one,
        // no request is sent.
        Oauth2AccessToken accessToken = WeiboTokenStore.loadToken(context);
        if (accessToken != null) {
            // TokenRefreshListener saves the new token, and a failed refresh is ignored.
            RefreshTokenApi.create(context).refreshToken("YOUR_WEIBO_APP_KEY", accessToken.getRefreshToken(), new TokenRefreshListener(context));
        }
    }

    public static void dispatchException(WeiboException e, WeiboAuthCallback callback) {
        if (callback != null) {
            // The exception message is expected to hold a JSON error body. For example, one with
            // error_code "20016" goes to notifyErrorCode and becomes -70000 with the
            // posting-too-often message. A non-JSON message, a bad number or a missing code falls
            // through to -70003.
            String message = e != null ? e.getMessage() : null;
            try {
                if (!TextUtils.isEmpty(message)) {
                    JSONObject error = new JSONObject(message);
                    if (!TextUtils.isEmpty(error.optString("error_code"))) {
                        notifyErrorCode(Integer.valueOf(error.optString("error_code")), callback);
                        // Returning here keeps the callback from also getting the -70003 network
                        // error below.
                        return; // 已经回调
                    }
                }
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            } catch (NumberFormatException numberEx) {
                numberEx.printStackTrace();
            }
            callback.onException(-70003, "网络异常, 请稍后重试");
        }
    }

    public static void dispatchErrorCode(int errorCode, String message, WeiboAuthCallback callback) {
        if (callback != null) {
            // -70001 is the internal code the listeners use for unparsable data, and it becomes
            // -70000. Any other code, such as 20111, goes through notifyErrorCode.
            if (errorCode == -70001) {
                callback.onException(-70000, "微博数据异常，请稍后重试");
            } else {
                notifyErrorCode(errorCode, callback);
            }
        }
    }

    // Maps Weibo API error codes to user-facing messages
    private static void notifyErrorCode(int errorCode, WeiboAuthCallback callback) {
        // These codes all become -70002, which AccountLoginCallback2 reads as a cue to clear the
        // share token and re-authorize. For example, 21316 gives -70002 with "(21316)" appended to
        // the message.
        if ((errorCode >= 21314 && errorCode <= 21317) || errorCode == 21319 || errorCode == 21327
                || errorCode == 21332 || errorCode == 21501) {
            callback.onException(-70002, "微博授权失效，请重新登录(" + errorCode + ")");
        } else if (errorCode == 20012) {
            callback.onException(-70000, "输入文字太长，请确认不超过140个字符");
        } else if (errorCode == 20013) {
            callback.onException(-70000, "输入文字太长，请确认不超过300个字符");
        } else if (errorCode == 20016) {
            callback.onException(-70000, "发布内容过于频繁，请稍后重试");
        } else if (errorCode == 20111) {
            callback.onException(-70000, "不能发布相同的微博");
        } else if (errorCode == 20019) {
            callback.onException(-70000, "不要太贪心哦，发一次就够啦");
        } else {
            // Unrecognized codes still map to -70000, and the raw code is appended so it shows in
            // the message.
            callback.onException(-70000, "微博错误，请稍后重试(" + errorCode + ")");
        }
    }
}
