/*
 * Hosts a reply-list web page and links it to native comment actions. Through ReplyJsBridge, the
 * page hands over a JSON params string and a JavaScript callback name. showUnfavoriteCount stores
 * the params in requestParams, and the menu, send button and login flow then act on them through
 * ReplyListPresenter. Results go back to the page as javascript: calls built with escapeJs. Most
 * of these calls wait until isLoggedIn has been set after the page finished loading.
 */
package com.torsavel.hs.view.web.replyList;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ReplyBinding;
import com.torsavel.hs.network.RequestHelper;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.widget.CommentInputDialog;
import com.torsavel.lib.view.webview.ErrorWebViewClient;
import com.torsavel.lib.view.webview.JsBridge;
import com.torsavel.lib.view.webview.WebViewProxy;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyActivity extends HsActivity implements ReplyListContract.ReplyListView {

    /**
     * Request code used by showEmptyState; onActivityResult has no case for it, so that result
     * only reaches the super call.
     */
    private static final int REQUEST_LOGIN = 514;

    @Override
    protected BasePresenter createPresenter() {
        return createReplyListPresenter();
    }

    protected ReplyListPresenter createReplyListPresenter() {
        return new ReplyListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    /**
     * The request code decides what onActivityResult does after login: 41254 reopens the menu, and
     * 41253 returns the signed params.
     */
    void startLoginForResult(int reqCode) {
        startActivityForResult(new Intent(this, LoginActivity.class), reqCode);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setSoftInputAdjustResize(this);
        // replyUrl becomes the page URL, and replyId is the comment id used when sending from the
        // input box.
        replyUrl = getIntent().getStringExtra("S_REPLY_URL");
        replyId = getIntent().getStringExtra("S_REPLY_ID");
        dialogController.setBinding((ReplyBinding) binding);
        bindListeners();

        // An exception view is shown at once either way, with type 0 offline or 4 online.
        // LoginSuccessRunnable or onPageError removes it later.
        if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView()
                    .show(getSupportFragmentManager(), getExceptionContainerId(), 0)
                    .setListener(this);
        } else {
            getExceptionView()
                    .show(getSupportFragmentManager(), getExceptionContainerId(), 4)
                    .setListener(this);
        }

        // Until this line runs, webViewHelper is null, which onDestroy checks for. The client from
        // showPostLoaded handles page errors and non-web links.
        webViewHelper = WebViewProxy.newBuilder(((ReplyBinding) binding).webLayout)
                .setUrl(NetworkUtils.buildUrl(replyUrl))
                .setJsBridge(createJsBridge())
                .setWebViewClient(showPostLoaded())
                .build();
    }

    void bindListeners() {
        dialogController.setMenuListeners(DialogActionListener.create(this),
                CancelClearListener.create(this));
        dialogController.bindClickListeners(ReplyClickListener.create(this));
        // posts the text typed into the comment dialog
        dialogController.setLoadingListener(new CommentInputDialog.CommentCallback() {
            @Override
            public void onSend(String content) {
                com.apkfuns.logutils.LogUtils.d((Object) "ReplyActivity -> onSend -------------------------: ");
                // Both type and commentId must have come from the page's params; otherwise the
                // typed text is dropped without any message.
                if (!TextUtils.isEmpty(requestParams.get("type"))
                        && !TextUtils.isEmpty(requestParams.get("commentId"))) {
                    ((ReplyListPresenter) presenter).postComment(requestParams.get("type"), content,
                                requestParams.get("commentId"));
                }
            }

            @Override
            public void onReply(String content) {

            }
        });
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // 41254 comes from ReplyJsBridge.handleCommentClick and 41253 from handleReqParam. Each
        // first pushes the new login state to the page, then resumes the action only if the user
        // is now logged in. The result code is not checked.
        switch (reqCode) {
            case 41254:
                notifyLoginStatus();
                if (UserManager.isLogin()) {
                    dialogController.showMenu(requestParams);
                }
                break;
            case 41253:
                notifyLoginStatus();
                if (UserManager.isLogin()) {
                    invokeSignedCallback();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webViewHelper) {
            webViewHelper.release();
        }
    }

    @Override
    public void onAction() {
        if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView()
                    .show(getSupportFragmentManager(), getExceptionContainerId(), 0);
        } else {
            webViewHelper.loadUrl(NetworkUtils.buildUrl(replyUrl));
        }
    }

    @Override
    public void showCommentDeleted(String commentId) {
        ToastUtils.showToastMessage(getResources().getString(R.string.s_post_del_comment_toast));
        // The comment id is escaped so that a quote in it cannot end the JavaScript string
        // literal.
        if (isLoggedIn) {
            webViewHelper.evaluateJavascript("javascript:window.hsInvokeCommentDelCall('" + escapeJs(commentId) + "');");
        }
        callbackName = "";
        dialogController.dismissLoading();
        AndroidUtils.hideKeyboard(getWindow());
    }

    @Override
    public void showCommentPosted(@NonNull String commentId,@NonNull String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error_code", 0);
            jsonObject.put("id", commentId);
            jsonObject.put("content", content);
            if (isLoggedIn) {
                // A non-empty callbackName means the page supplied a callback through
                // ReplyJsBridge. The JSON then gets "isReply":1 and goes to hsInvokeCalback under
                // that name; otherwise the page is asked to append the comment.
                if (!TextUtils.isEmpty(callbackName)) {
                    jsonObject.put("isReply", 1);
                    webViewHelper.evaluateJavascript("javascript:window.hsInvokeCalback('" + escapeJs(jsonObject.toString()) + "', '" + escapeJs(callbackName) + "');");
                } else {
                    webViewHelper.evaluateJavascript("javascript:window.hsInvokeCommentAppendCall('" + escapeJs(jsonObject.toString()) + "');");
                }
            }

            dialogController.dismissLoading();
            ToastUtils.showToastMessage(getResources().getString(R.string.s_post_add_comment_toast));
            callbackName = "";
            ((ReplyBinding) binding).replyInput.setText("");
            // The keyboard is hidden now, and again after 250 ms through HideKeyboardRunnable
            // posted on the input view.
            AndroidUtils.hideKeyboard(getWindow());
            ((ReplyBinding) binding).replyInput.postDelayed(HideKeyboardRunnable.create(this), 250);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // escapes text for use inside a single-quoted JavaScript string
    private static String escapeJs(String text) {
        if (text == null) {
            return "";
        }
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again; for example, it's becomes it\'s. U+2028 and U+2029 are escaped
        // because older JavaScript engines end a string literal at them.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * With no stored user, the page gets only an empty uid.
     */
    final void notifyLoginStatus() {
        User user = UserManager.getUser();
        if (isLoggedIn) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (user != null) {
                    jsonObject.put("access_token", user.getAccessToken());
                    jsonObject.put("uid", user.getUid());
                    jsonObject.put("nickname", user.getNickname());
                    jsonObject.put("avatar", user.getAvatar());
                } else {
                    jsonObject.put("uid", "");
                }
                webViewHelper.evaluateJavascript("javascript:window.hsNotifyLoginStatus('" + escapeJs(jsonObject.toString()) + "');");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // adds the common params and their sign, then hands them to the page's callback
    final void invokeSignedCallback() {
        // The common params are merged in before signing, so the sign covers them. The sign is
        // computed from the map as it stands and then stored under "sign".
        requestParams.putAll(RequestHelper.getCommonParams());
        String sign = RequestHelper.sign(requestParams);
        requestParams.put("sign", sign);
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : requestParams.keySet()) {
                jsonObject.put(key, requestParams.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // runOnUiThread runs the call at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(LoadUrlRunnable.create(this, "javascript:window.hsInvokeCalback('" + escapeJs(jsonObject.toString()) + "', '" + escapeJs(callbackName) + "');"));
    }

    final void showEmptyState() {
        // ReplyClickListener calls this for any click except back while the user is logged out.
        startLoginForResult(REQUEST_LOGIN);
    }

    final void showUnfavoriteCount(String params) {
        if (!NetworkUtils.shouldSkipParams()) {
            // Old keys are cleared so params from an earlier page call do not carry over. When
            // shouldSkipParams is true, the previous params stay unchanged.
            requestParams.clear();
            JSONObject jsonObject1 = null;
            try {
                // params must be a JSON object string; for example, {"type":"post","commentId":12}
                // stores type=post and commentId=12, with getString turning the number into text.
                // Invalid JSON throws here and leaves requestParams empty.
                jsonObject1 = new JSONObject(params);
                Iterator keys = jsonObject1.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    String value = jsonObject1.getString(key);
                    requestParams.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    private JsBridge createJsBridge() {
        return new ReplyJsBridge(this);
    }

    @NonNull
    private ErrorWebViewClient showPostLoaded() {
        return new ErrorWebViewClient() {
            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // Any earlier exception view is removed before the new one is shown, with type 0
                // when offline and 3 otherwise.
                removeExceptionView();
                if (!AndroidUtils.isNetworkConnected()) {
                    getExceptionView()
                            .setListener(ReplyActivity.this)
                            .show(getSupportFragmentManager(), getExceptionContainerId(), 0);
                } else {
                    getExceptionView()
                            .setListener(ReplyActivity.this)
                            .show(getSupportFragmentManager(), getExceptionContainerId(), 3);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view,@NonNull String url) {
                boolean handled;
                // Only http and https URLs stay in the web view. Any other scheme, such as
                // mailto:, goes to RouterHelper, and returning true stops the WebView from loading
                // it.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // hand the url to the router
                    RouterHelper.routeUri(ReplyActivity.this, url, null);
                    handled = true;
                } else {
                    // default handling for web urls
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
                return handled;
            }
        };
    }
    /**
     * Holds the params last set by the page, plus the common params and sign after
     * invokeSignedCallback. The menu, the send dialog and DialogActionListener read it.
     */
    final HashMap<String, String> requestParams = new HashMap<>();
    String callbackName = "";
    WebViewProxy webViewHelper;
    /**
     * Only LoginSuccessRunnable sets this to true, after the page finished loading; the page calls
     * in showCommentDeleted, showCommentPosted and notifyLoginStatus wait for it.
     */
    boolean isLoggedIn = false;
    ReplyListDialogController dialogController = new ReplyListDialogController();
    private String replyUrl;
    String replyId = "";

}
