package com.torsavel.hs.view.web.replyList;

import android.webkit.JavascriptInterface;

import com.torsavel.hs.utils.UserManager;
import com.torsavel.lib.view.webview.JsBridge;

/**
 * JavaScript 异步通信
 * 1.使用@JavascriptInterface 注解，让本地代码和javascript代码互交
 * 2.初始化函数notifyPageFinish, 完成页面加载后的interaction 操作
 */

class ReplyJsBridge extends JsBridge {

    ReplyJsBridge(ReplyActivity activity) {

        this.activity = activity;
    }

    @Override
    @JavascriptInterface
    public void notifyPageFinish() {

        super.notifyPageFinish();
        activity.runOnUiThread(LoginSuccessRunnable.create(this));
    }

    @JavascriptInterface
    public void setReqParam(String params, String callbackName) {
        activity.runOnUiThread(RemoveCommentSuccessRunnable.create(this, callbackName, params));
    }

    @JavascriptInterface
    public void hsCommentClick(String params, String callbackName) {
        activity.runOnUiThread(RemoveCommentErrorRunnable.create(this, callbackName, params));
    }

    // keeps the page's callback and params, then opens the comment menu or asks the user to log in
    void handleCommentClick(String callbackName, String params) {
        activity.callbackName = callbackName;
        activity.showUnfavoriteCount(params);
        if (UserManager.isLogin()) {
            activity.dialogController.showMenu(activity.requestParams);
        } else {
            activity.startLoginForResult(41254);
        }
    }

    // keeps the page's callback and params, then returns them signed or asks the user to log in
    void handleReqParam(String callbackName, String params) {
        activity.callbackName = callbackName;
        activity.showUnfavoriteCount(params);
        if (UserManager.isLogin()) {
            activity.invokeSignedCallback();
        } else {
            activity.startLoginForResult(41253);
        }
    }

    final ReplyActivity activity;
}
