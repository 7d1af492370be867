/*
 * Turns the users/show response into a callback result. A body that parses as WBUser goes to
 * onSuccess together with the token. Otherwise the body is read as a Weibo error object and its
 * error_code is forwarded; if that also fails, the generic -70001 is sent. A request-level
 * exception still reports success, with an empty WBUser.
 */
package com.torsavel.hs.account;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.torsavel.hs.network.GsonParser;
import com.torsavel.hs.network.vo.WBUser;

import org.json.JSONObject;

final class UserInfoListener2 implements RequestListener {
    final WeiboAuthCallback callback;
    final Oauth2AccessToken token;

    UserInfoListener2(WeiboAuthCallback callback, Oauth2AccessToken token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void onComplete(String response) {
        try {
            WBUser user = (WBUser) new GsonParser<WBUser>(WBUser.class)
                    .parse(response);
            // Exceptions thrown by onSuccess itself are caught by the same handler, so they also
            // end up in the error-parsing path below.
            callback.onSuccess(token, user);
        } catch (Exception exception) {
            exception.printStackTrace();
            // 异常处理
            try {
                JSONObject jsonObject = new JSONObject(response);
                // For example, a body whose error_code is "21327" maps to -70002 in
                // notifyErrorCode. The error text is passed along, but dispatchErrorCode builds
                // its own message and never uses it.
                int errorCode = Integer.valueOf(jsonObject.getString("error_code"));
                String errorMessage = jsonObject.getString("error");
                WeiboManager.dispatchErrorCode(errorCode, errorMessage, callback);
            } catch (Exception jsonEx) {
                jsonEx.printStackTrace();
                WeiboManager.dispatchErrorCode(-70001, "", callback);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        try {
            WBUser user = new WBUser();
            // Any exception raised here, including one from a null callback, is swallowed without
            // a report.
            callback.onSuccess(token, user);
        } catch (Exception exception) {
        }
    }
}
