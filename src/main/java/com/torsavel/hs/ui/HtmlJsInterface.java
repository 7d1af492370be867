/*
 * Handles calls from the page bridge, which reach it through its role as HSClientJavaScript's
 * listener, and turns them into actions on the activity: request-parameter login checks,
 * statistics, share dialogs, handing the login token to the page's GameController, delayed exit
 * and lock state. It keeps only the activity reference and writes the activity's package-visible
 * fields directly. WebView bridge methods run on a background thread, so anything that touches the
 * WebView is posted to it or to the UI thread.
 */
package com.torsavel.hs.ui;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.common.JsCallback;
import com.torsavel.hs.network.parser.RelayShare;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ShareUtils;
import com.torsavel.hs.utils.ToastManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class HtmlJsInterface implements JsCallback {
    final HtmlActivity activity;

    HtmlJsInterface(final HtmlActivity aty) {
        activity = aty;

    }

    @Override
    public void setJSHtml(String content) {
    }

    /**
     * Stores the page's request fields and callback name, then runs the login check on the
     * WebView's thread. The result reaches the page through HtmlActivity.callJsFunction.
     */
    @Override
    public void setReqParam(String json, String funcName) {

        DebugLog.logVerbose("h5", "json---: " + json);
        //限制时间较短时间多次点击
        if (CommonUtils.isDoubleClick()) {
            // Repeated taps within the short double-click window are dropped before any state
            // changes.
            return;
        }
        // A fresh map on each call, so fields from an earlier request are not carried into this
        // one.
        activity.headerMap = new HashMap<>();
        activity.mCallBackName = funcName;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(json);
            Iterator<String> iter = jsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = jsonObj.getString(key);
                // Double quotes in "content" are backslash-escaped; for example, a"b becomes a\"b.
                // A parse error stops reading further keys, but the login check still runs with
                // the keys read so far.
                if (key.equals("content")){
                    value = value.replace("\"", "\\\"");
                }
                activity.headerMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.mWebView.post(new Runnable() {
            @Override
            public void run() {
                activity.checkLoginAndAttention();
            }
        });
    }

    @Override
    public void notifyPageFinish() {

    }

    @Override
    public void showKeyBoard(String result) {

    }

    @Override
    public void isFollowSuccess(String result, String hmac) {

    }

    @Override
    public void notifyLoginCall(String result) {
        // Only this result code triggers a refetch of the user; other codes are ignored.
        if ("100097".equals(result)) {
            AccountManager.fetchUser(activity, null);
        }
    }

    /**
     * Reports a page event to PushHelper, with params when parsing gives any. It then adds a
     * custom Event chosen by mCome: empty or null gives a plain event, "phs" gives topic or
     * article data, and any other value gives banner data.
     */
    @Override
    public void notifyStatistics(String eventId, String paramsJson) {
        Map<String, String> params = new HashMap<>();
        // A parse failure leaves the empty map, so the event is sent without params.
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                params = CommonUtils.parseQueryParams(paramsJson);
            } catch (Exception igore) {

            }
        }

        if (params.size() > 0) {
            PushHelper.trackEventWithParams(HSApplication.appContext, eventId, params);
        } else {
            PushHelper.trackEvent(HSApplication.appContext, eventId);
        }
        if (TextUtils.isEmpty(activity.mCome))//主页未关注时，上报统计
        {
            Event mEvent = new Event(eventId);
            PushHelper.trackStats(HSApplication.appContext, mEvent);
        } else if (!TextUtils.isEmpty(activity.mCome) && activity.mCome.equals("phs")) //话盛关注上报统计
        {
            //参数包括story_id    position  topic_id   rid  extra
            String mStoryId = "";
            if (params.containsKey("story_id"))
                mStoryId = params.get("story_id");

            // topic_id is used only when there is no story_id. The value is kept on the activity,
            // so later events from the same screen also take the topic branch. A non-numeric
            // topic_id throws out of this method.
            if (params.containsKey("topic_id") && TextUtils.isEmpty(mStoryId)) {
                activity.mTopicId = Integer.parseInt(params.get("topic_id"));
            }

            //话盛关注 推荐tab话题
            if (activity.mTopicId > 0) {
                // An empty eventId falls back to the fixed topic click event name.
                Event mEvent = new Event(!TextUtils.isEmpty(eventId) ? eventId : "Click_story_pinzhuanti", 0, mStoryId, activity.mTopicId + "");
                PushHelper.trackStats(HSApplication.appContext, mEvent);
            } else {  //话盛关注 文章
                // position defaults to 0 when it is missing or empty; rid and extra default to
                // empty strings.
                int position = params.containsKey("position") && !TextUtils.isEmpty(params.get("position")) ? Integer.parseInt(params.get("position")) : 0;
                String rid = params.containsKey("rid") ? params.get("rid") : "";
                String extra = params.containsKey("extra") ? params.get("extra") : "";
                Event mEvent = new Event(eventId, position, rid, extra);
                PushHelper.trackStats(HSApplication.appContext, mEvent);
            }

        } else { //话盛banner
            String mStoryId = params.containsKey("story_id") ? params.get("story_id") : "";
            // Example: link "x" and tab category "3" give extra "x#3".
            String mExtra = activity.mLink + "#" + activity.mTabCateId;

            Event mEvent = new Event("Click_story_bannerzhuanti", activity.mBannerPosition, mStoryId, mExtra);
            PushHelper.trackStats(HSApplication.appContext, mEvent);
        }
    }

    @Override
    public void hsCommentClick(String storyId, String commentId) {

    }

    @Override
    public void hsAddLike(String storyId) {

    }


    @Override
    public void hsFocusFont(String callId) {

    }

    @Override
    public void hsFocusTitle(String callId) {

    }

    @Override
    public void hsFocusBlockQuote(String callId) {

    }

    /**
     * Returns "1" when CommonUtils reports a usable network, otherwise "0".
     */
    @Override
    public String hsReqNetworkState() {
        return CommonUtils.isNetworkAvailable(activity) ? "1" : "0";
    }

    /**
     * The page's reply to HtmlActivity.callJsLoadUrl. State 1 reloads mLoadUrl directly, without
     * touching history.
     */
    @Override
    public void notifyInvokeCROSS(int state) {
        DebugLog.logVerbose("h5", "加载状态: " + state);
        if (1 == state) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.mWebView.loadUrl(activity.mLoadUrl);
                }
            });
        }
    }

    /**
     * Finishes the activity 500 ms later on mHandler.
     */
    @Override
    public void hsNotifyExit() {
        ((HtmlActivity) activity).mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 500);
    }

    @Override
    public void showNavBar(boolean isShow) {

    }

    /**
     * Always tells the GameController first that it runs inside the app. With non-empty params,
     * the URL-decoded JSON is parsed into RelayShare and a share dialog opens. A logged-out user
     * must log in first; a failed or cancelled login drops the share. Empty params only send the
     * launch flag.
     */
    @Override
    public void hsRelayShare(final String params) {
        activity.mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.mWebView.evaluateJavascript("javascript:var GameController = window['GameController']; GameController.setIsLaunchAtApp(true);", null);
                } else {
                    activity.mWebView.loadUrl("javascript:var GameController = window['GameController']; GameController.setIsLaunchAtApp(true);");
                }
            }
        });
        if (!TextUtils.isEmpty(params) && !AccountManager.isLoggedIn(((HtmlActivity) activity).mContext)) {
            AccountManager.login2(((HtmlActivity) activity).mContext, new AccountCallback() {
                @Override
                public void onAccountSuccess(int accType, User data) {
                    String json = URLDecoder.decode(params);
                    RelayShare mRelayShare = new Gson().fromJson(json, RelayShare.class);
                    ShareUtils.showShareDialog(activity, mRelayShare, mRelayShare.text, mRelayShare.share_txt, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            try {
                                // Only JSON results are judged: ret 0 shows the success toast, any
                                // other value the failure toast, and other result types show
                                // nothing.
                                if (o != null && o instanceof JSONObject) {
                                    JSONObject res = (JSONObject) o;
                                    if (res.getInt("ret") == 0) {
                                        ToastManager.instance.show(activity.getString(R.string.share_success));
                                    } else {
                                        ToastManager.instance.show(activity.getString(R.string.share_fail));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastManager.instance.show(activity.getString(R.string.share_fail));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                @Override
                public void onAccountException(int accType, int error, String message) {
                }

                @Override
                public void onAccountCancel() {
                }
            });
        } else if (!TextUtils.isEmpty(params)) {
            String json = URLDecoder.decode(params);
            RelayShare mRelayShare = new Gson().fromJson(json, RelayShare.class);
            ShareUtils.showShareDialog(activity, mRelayShare, mRelayShare.text, mRelayShare.share_txt, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    try {
                        if (o != null && o instanceof JSONObject) {
                            JSONObject res = (JSONObject) o;
                            if (res.getInt("ret") == 0) {
                                ToastManager.instance.show(activity.getString(R.string.share_success));
                            } else {
                                ToastManager.instance.show(activity.getString(R.string.share_fail));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    ToastManager.instance.show(activity.getString(R.string.share_fail));
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Sends the launch flag, then passes the user token to GameController.setToken, either at once
     * or after a successful login. A failed or cancelled login sends nothing.
     */
    @Override
    public void hsNeedLogin() {
        activity.mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.mWebView.evaluateJavascript("javascript:var GameController = window['GameController']; GameController.setIsLaunchAtApp(true);", null);
                } else {
                    activity.mWebView.loadUrl("javascript:var GameController = window['GameController']; GameController.setIsLaunchAtApp(true);");
                }
            }
        });

        if (!AccountManager.isLoggedIn(((HtmlActivity) activity).mContext)) {
            AccountManager.login2(((HtmlActivity) activity).mContext, new AccountCallback() {
                @Override
                public void onAccountSuccess(int type, User data) {
                    //登录成功后把token传给页面
                    activity.mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The token is read inside the posted runnable, so it reflects the
                            // login that has just finished.
                            String script = "javascript:var GameController = window['GameController']; GameController.setToken('" + UserPreferences.getUserToken(((HtmlActivity) activity).mContext) + "');";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                activity.mWebView.evaluateJavascript(script, null);
                            } else {
                                activity.mWebView.loadUrl(script);
                            }
                        }
                    });
                }

                @Override
                public void onAccountException(int type, int error, String message) {

                }

                @Override
                public void onAccountCancel() {

                }
            });

        } else {
            activity.mWebView.post(new Runnable() {
                @Override
                public void run() {
                    String script = "javascript:var GameController = window['GameController']; GameController.setToken('" + UserPreferences.getUserToken(((HtmlActivity) activity).mContext) + "');";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        activity.mWebView.evaluateJavascript(script, null);
                    } else {
                        activity.mWebView.loadUrl(script);
                    }
                }
            });

        }
    }

    /**
     * One posted runnable sends, in this order, the share location (the starting link), the token
     * when logged in, and the launch flag.
     */
    @Override
    public void hsJLPageLoadComplete() {
        activity.mWebView.post(new Runnable() {
            @Override
            public void run() {
                String script = "javascript:var GameController = window['GameController']; GameController.setShareLocationURL('" + activity.mLink + "');";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.mWebView.evaluateJavascript(script, null);
                } else {
                    activity.mWebView.loadUrl(script);
                }
                if (AccountManager.isLoggedIn(((HtmlActivity) activity).mContext)) {
                    script = "javascript:var GameController = window['GameController']; GameController.setToken('" + UserPreferences.getUserToken(((HtmlActivity) activity).mContext) + "');";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        activity.mWebView.evaluateJavascript(script, null);
                    } else {
                        activity.mWebView.loadUrl(script);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.mWebView.evaluateJavascript("javascript:var GameController = window['GameController']; GameController.setIsLaunchAtApp(true);", null);
                } else {
                    activity.mWebView.loadUrl("javascript:var GameController = window['GameController']; GameController.setIsLaunchAtApp(true);");
                }
            }
        });
        // Set immediately, before the posted scripts run; from then on exit forwards back presses
        // to the game controller.
        activity.isJLPageLoadCompleted = true;
    }

    @Override
    public void hsPreviewPicsCall(String current, String urls){

    }

    @Override
    public void hsOnContentChange(String currentContent){

    }

    @Override
    public void hsJLPageIsLock(final String isLock) {
        // Only a non-empty value other than "yes" unlocks the page. For example, "no" unlocks,
        // while "yes", an empty string or null lock it.
        if (!TextUtils.isEmpty(isLock) && !isLock.equals("yes")) {//false
            activity.isJLPageLocked = false;
        } else {//true
            activity.isJLPageLocked = true;
        }

    }
}
