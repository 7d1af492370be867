/*
 * Exposes JavaScript methods that the game page calls, each acting on the owning JielongActivity.
 * Most calls post their work to the UI thread, since interface methods are invoked off it, then
 * read or write the activity's fields and evaluate scripts through its webHelper. Several calls
 * start LoginActivity with request codes that the activity's onActivityResult maps back: 0xa1 and
 * 0xb3 push the token to the page, 0xb1 shows the share dialog, and setReqParam leads to a signed
 * callback.
 */
package com.torsavel.hs.view.web.jielong;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.lib.view.webview.JsBridge;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class JielongJsBridge extends JsBridge {
    final JielongActivity activity;

    JielongJsBridge(JielongActivity activity) {
        this.activity = activity;
    }

    /**
     * 隐藏键盘，当WEB端关闭键盘时使用
     */
    @JavascriptInterface
    public void hideAppKeyBoard() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.hideKeyboard(activity.getWindow());
            }
        });
    }

    /**
     * 页面是否被锁
     *
     * @param isPageLock 为空或为 "yes" 时视为未锁
     */
    @JavascriptInterface
    public void hsJLPageIsLock(final String isPageLock) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("JielongActivity -> hsJLPageIsLock: " + isPageLock);
                // Trace: empty or "yes" gives true here and false after the inversion; "no" gives
                // false here and true after it.
                activity.pageLocked = TextUtils.isEmpty(isPageLock) || isPageLock.equals("yes");

                activity.pageLocked = !activity.pageLocked;
            }
        });
    }

    @JavascriptInterface
    public void hsJLPageLoadComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The share location URL is sent first, then the page is marked as launched inside
                // the app, before any token is pushed.
                String jsFunction = "javascript:var GameController = window['GameController']; " +
                        "GameController.setShareLocationURL('" + activity.shareLocationUrl + "');";
                activity.webHelper.evaluateJavascript(jsFunction);

                // 发送成功执行通知game
                jsFunction = "javascript:var GameController = window['GameController']; GameController.setIsLaunchAtApp(true);";

                activity.webHelper.evaluateJavascript(jsFunction);

                if (UserManager.isLogin()) {
                    activity.setTokenToWeb();
                }

                // Once this is set, Back asks the page to exit instead of closing the screen
                // directly.
                activity.launchedAtApp = true;
                //加载js完成
                activity.removeExceptionView();
            }
        });
    }

    /**
     * WEB 请求登录：已登录则设置 token，否则打开登录页
     */
    @JavascriptInterface
    public void hsNeedLogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String jsFunction = "javascript:var GameController = window['GameController']; " +
                        "GameController.setIsLaunchAtApp(true);";
                activity.webHelper.evaluateJavascript(jsFunction);

                if (UserManager.isLogin()) {
                    activity.setTokenToWeb();
                } else {
                    // The 0xa1 result pushes the token again in onActivityResult, whether or not
                    // the login succeeded.
                    IntentUtils.startActivityForResult(activity, LoginActivity.class, 0xa1);
                }
            }
        });
    }

    /**
     * WEB 端通知退出
     */
    @JavascriptInterface
    public void hsNotifyExit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 通知后客户端执行相关处理：
                AndroidUtils.hideKeyboard(activity.getWindow());
                activity.finish();
            }
        });
    }

    /**
     * 通知APP，需要进行分享
     *
     * @param json URL 编码的分享数据
     */
    @JavascriptInterface
    public void hsRelayShare(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String jsFunction = "javascript:var GameController = window['GameController']; " +
                        "GameController.setIsLaunchAtApp(true);";
                activity.webHelper.evaluateJavascript(jsFunction);

                // The payload arrives URL-encoded; it is decoded before Gson maps it to Share, and
                // the result replaces any earlier share data.
                String decoded = URLDecoder.decode(json);
                Gson gson = new Gson();
                activity.shareData = gson.fromJson(decoded, Share.class);

                if (UserManager.isLogin()) {
                    activity.showShareDialog(); // 直接显示对话框
                } else {
                    // 0xb1 is REQUEST_SHARE, so a successful login brings up the share dialog from
                    // onActivityResult.
                    IntentUtils.startActivityForResult(activity, LoginActivity.class, 0xb1);
                }
            }
        });
    }

    /**
     * 为 1 时重新加载页面
     */
    @JavascriptInterface
    public void notifyInvokeCROSS(int invokeType) {
        // Only type 1 has an effect: the stored URL, with any appended parameters, is loaded
        // again.
        if (invokeType == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.webHelper.loadUrl(activity.url);
                }
            });
        }
    }

    @JavascriptInterface
    public void notifyLoginCall(String code) {
        // Only this exact code starts the login; 0xb3 is REQUEST_LOGIN_NOTIFY, whose result pushes
        // the token to the page.
        if ("100097".equals(code)) {
            IntentUtils.startActivityForResult(activity, LoginActivity.class, 0xb3);
        }
    }

    /**
     * 保存请求参数，登录后回调给WEB
     *
     * @param json       请求参数
     * @param callbackId 回调标识
     */
    @JavascriptInterface
    public void setReqParam(final String json, final String callbackId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When NetworkUtils reports a repeated request, the whole call is ignored and the
                // earlier parameters and callback id stay.
                if (!NetworkUtils.isRepeatedRequest()) {
                    // A fresh map drops parameters from any earlier request.
                    activity.paramMap = new HashMap<>();
                    activity.callbackId = callbackId;
                    try {
                        JSONObject object = new JSONObject(json);
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // getString turns non-string values into text, so every parameter is
                            // stored as a string.
                            String value = object.getString(key);
                            if (key.equals("content")) {
                                // Each double quote in the content value gets a backslash before
                                // it, so a " becomes \" before the value is signed and sent back.
                                value = value.replace("\"", "\\\"");
                            }
                            activity.paramMap.put(key, value);
                        }
                    } catch (JSONException e) {
                        // On a parse error the keys read so far stay in the map, and the
                        // login-and-callback step still runs.
                        e.printStackTrace();
                    }
                    activity.requestLoginThenCallback();
                }
            }
        });
    }
}
