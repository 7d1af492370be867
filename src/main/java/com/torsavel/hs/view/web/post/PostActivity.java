/*
 * Shows one post as a web page inside a WebViewProxy and adds native controls for liking,
 * collecting and commenting on it. The page calls the JsBridge methods, which move their work to
 * the UI thread, store the page's parameters in requestParams and its callback id in
 * pendingCallback, and may first send the user to LoginActivity. When the user returns from login,
 * onActivityResult resumes the interrupted flow. Native actions go to PostPresenter, and its
 * results come back through the PostContract.PostView methods, which update icons and call window
 * functions in the page once jsReady is true.
 */
package com.torsavel.hs.view.web.post;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.PostBinding;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.RequestHelper;
import com.torsavel.hs.network.vo.PostInfo;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.widget.CommentInputDialog;
import com.torsavel.hs.view.widget.dialog.ResultCallback;
import com.torsavel.lib.view.webview.ErrorWebViewClient;
import com.torsavel.lib.view.webview.HsWebChromClient;
import com.torsavel.lib.view.webview.JsBridge;
import com.torsavel.lib.view.webview.WebViewProxy;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PostActivity extends HsActivity implements PostContract.PostView {

    /**
     * Request codes for LoginActivity: the first two are matched in onActivityResult to resume a
     * flow, while REQUEST_LOGIN_REQUIRED is not matched and so leaves skipResumeReload false.
     */
    public static final int REQUEST_LOGIN_SIGNED_CALL = 41253;
    public static final int REQUEST_LOGIN_PARAMS = 41254;
    private static final int REQUEST_LOGIN_REQUIRED = 514;

    WebViewProxy webView;
    /**
     * Set true when the page calls notifyPageFinish; until then notifyLoginStatus,
     * showCommentPosted and showCommentDeleted send nothing to the page.
     */
    boolean jsReady = false;
    /**
     * 首次启动或刚处理完登录返回结果时，onResume 不重新加载网页
     */
    boolean skipResumeReload = true;
    /**
     * 加载Url
     */
    private String pageUrl;
    /**
     * 判断网页是否加载完成。<br />
     * ```true```：网页页面加载完成 ```false``` ：正在加载
     */
    private boolean pageLoaded = false;

    @Override protected BasePresenter createPresenter() {
        return createPresenter15();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_post;
    }

    @Override protected int getExceptionContainerId() {
        return R.id.rl_exception_layout;
    }

    /**
     * Holds the dialogs that are created in setBinding; onCreate must call setBinding before
     * setupViewListeners, because its setters silently skip dialogs that do not exist yet.
     */
    PostViewDelegate viewDelegate = new PostViewDelegate();

    /**
     * Js回调的请求参数
     */
    HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Js回调的标识，随结果回传给 hsInvokeCalback
     */
    String pendingCallback = "";

    /**
     * Taken from the S_POST_ID intent extra in onCreate and used in the page URL and in the
     * presenter calls for loading, liking, collecting and commenting.
     */
    String postId = "";
    /**
     * Null until showPostInfo runs; the collect and like handlers and hsAddLike do nothing while
     * it is null.
     */
    PostInfo postInfo = null;
    /**
     * Read once when the activity is constructed; onCreate appends the post path and id to it to
     * form pageUrl.
     */
    private String baseUrl = ApiClient.BaseUrlProvider.getUrl().toString();

    void setupViewListeners() {
        viewDelegate.setMenuDialogListeners(new ResultCallback<Integer>() {
            @Override public void onResult(Integer integer) {
                viewDelegate.dismissMenuDialog();
                // Menu item 0 opens the comment input in reply mode with the target's nickname,
                // and item 2 deletes the comment named by commentId; any other item only closes
                // the menu. Both read the requestParams filled by hsCommentClick.
                switch (integer) {
                    case 0: // 回复评论
                        viewDelegate.showLoading(requestParams.get("nickname"), true);
                        break;
                    case 2: // 删除评论
                        ((PostPresenter) presenter).deleteComment(requestParams.get("commentId"));
                        break;
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the menu drops the page's callback id, so a later top-level comment
                // is not reported to the page as a reply by showCommentPosted.
                pendingCallback = "";
            }
        });

        viewDelegate.bindClickListeners(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Every button except back sends a logged-out user to LoginActivity instead of
                // acting; when that login returns, onResume reloads the page.
                if (!UserManager.isLogin() && view.getId() != R.id.rl_back_layout) {
                    requireLogin();
                } else {
                    switch (view.getId()) {
                        case R.id.rl_back_layout:
                            // 隐藏软键盘
                            AndroidUtils.hideKeyboard(getWindow());
                            finish();
                            break;
                        case R.id.rl_collect_layout:
                            // The toggle is optimistic: the local flag and the star icon flip at
                            // once, next to the presenter call. The view callbacks
                            // showFavoriteCount and showUnfavoriteCount set the same flag value.
                            if (postInfo == null) {
                                break;
                            }
                            if (postInfo.getCollect()) {
                                ((PostPresenter) presenter).unfavoritePost(postId);
                                postInfo.setCollect(false);
                                NightBindingAdapters.bindDrawable(((PostBinding) binding).ivCollect, R.drawable.ic_star);
                            } else {
                                ((PostPresenter) presenter).favoritePost(postId);
                                postInfo.setCollect(true);
                                NightBindingAdapters.bindDrawable(((PostBinding) binding).ivCollect, R.drawable.ic_star_press);
                            }
                            break;
                        case R.id.rl_like_layout:
                            // Ignored while NetworkUtils.isRequestBusy() returns true or before
                            // the post data has arrived. Otherwise the flag, the heart icon and
                            // the presenter call flip together, and the page learns the new state
                            // through hsNotifyLikeState, with '1' for liked and '0' for not liked.
                            if (!NetworkUtils.isRequestBusy() && postInfo != null) {
                                if (postInfo.getLiked()) {
                                    postInfo.setLiked(false);
                                    ((PostPresenter) presenter).cancelPraise(postId);
                                    ((PostBinding) binding).ivLike.setImageDrawable(((PostBinding) binding).getRoot().getContext().getResources().getDrawable(R.drawable.ic_heart));
                                    String js = "javascript:window.hsNotifyLikeState" + "('0');";
                                    webView.evaluateJavascript(js);
                                } else {
                                    postInfo.setLiked(true);
                                    ((PostPresenter) presenter).praisePost(postId);
                                    ((PostBinding) binding).ivLike.setImageDrawable(((PostBinding) binding).getRoot().getContext().getResources().getDrawable(R.drawable.ic_heart_press));
                                    String js = "javascript:window.hsNotifyLikeState" + "('1');";
                                    webView.evaluateJavascript(js);
                                }
                            }
                            break;
                        case R.id.tv_add_comment_content_send:
                            // Sending from the bottom bar posts a top-level comment of type "post"
                            // with no parent comment id; an empty field only shows a toast.
                            String content = ((PostBinding) binding).etTabAddComment.getText().toString();
                            if (!TextUtils.isEmpty(content)) {
                                ((PostPresenter) presenter).sendComment("post", content, postId, null);
                            } else {
                                ToastUtils.showToastMessage(getResources().getString(R.string.s_post_empty_content_toast));
                                return;
                            }
                            break;
                        default:
                    }
                }
            }
        });
        // Sending from the comment input dialog uses the type and commentId that the page passed
        // to hsCommentClick, so the new comment attaches to that target.
        viewDelegate.setCommentSubmitListener(new CommentInputDialog.CommentCallback() {
            @Override public void onSend(String content) {
                ((PostPresenter) presenter).sendComment(requestParams.get("type"), content, postId, requestParams.get("commentId"));
            }

            @Override public void onReply(String content) {
                pendingCallback = "";
            }
        });
    }


    /**
     * The request code tells onActivityResult which interrupted flow to resume after login.
     */
    private void startLoginActivity(int fromWhere) {
        startActivityForResult(new Intent(this, LoginActivity.class), fromWhere);
    }

    @NonNull private HsWebChromClient createWebChromeClient() {
        return new HsWebChromClient() {
            // Copies the page title, trimmed, into the subtitle view; a null or empty title leaves
            // the previous text in place.
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    ((PostBinding) binding).tvSubtitle.setText(title.trim());
                }
            }
        };
    }

    @NonNull private ErrorWebViewClient createWebViewClient() {
        return new ErrorWebViewClient() {
            // Any existing exception view is removed first. A new one is then shown with code 0
            // when the device is offline or 3 when it is online, with this activity as its retry
            // listener (onAction).
            @Override public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                removeExceptionView();
                if (!AndroidUtils.isNetworkConnected()) {
                    getExceptionView().setListener(PostActivity.this).show(getSupportFragmentManager(), getExceptionContainerId(), 0);
                } else {
                    getExceptionView().setListener(PostActivity.this).show(getSupportFragmentManager(), getExceptionContainerId(), 3);
                }
            }

            // pageLoaded is true only between onPageFinished and the next onPageStarted;
            // showPostInfo checks it before removing the exception view.
            @Override public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                super.onPageFinished(view, url);
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoaded = false;
            }

            // Only http and https links are left to ErrorWebViewClient. Any other scheme is handed
            // to RouterHelper.routeUri, and returning true keeps the WebView from loading it.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean override;
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    override = super.shouldOverrideUrlLoading(view, url);
                } else {
                    RouterHelper.routeUri(PostActivity.this, url, null);
                    override = true;
                }
                return override;
            }
        };
    }

    @NonNull private JsBridge createJsBridge() {
        // Methods marked @JavascriptInterface are called by the page on a WebView background
        // thread, so each one moves its work onto the UI thread before it touches views or shared
        // fields.
        return new JsBridge() {

            /**
             * 点赞状态
             * @param number "0" 表示未点赞，其它表示已点赞
             */
            @JavascriptInterface
            public void hsAddLike(final String number) {
                com.apkfuns.logutils.LogUtils.i((Object) "PostActivity -> hsAddLike ~~>XXXXXX");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (postInfo == null) {
                            return;
                        }
                        // Only the exact string "0" means not liked; any other value, null
                        // included, marks the post as liked. Unlike the native toggle, this makes
                        // no presenter call and sends nothing back to the page.
                        if ("0".equals(number)) {
                            postInfo.setLiked(false);
                            ((PostBinding) binding).ivLike.setImageDrawable(((PostBinding) binding).getRoot().getContext().getResources().getDrawable(R.drawable.ic_heart));
                        } else {
                            postInfo.setLiked(true);
                            ((PostBinding) binding).ivLike.setImageDrawable(((PostBinding) binding).getRoot().getContext().getResources().getDrawable(R.drawable.ic_heart_press));
                        }
                    }
                });
            }

            /**
             * 点评
             * @param nativeToHTMLCallback 评论参数（JSON）
             * @param jsCallback Js回调的标识
             */
            @JavascriptInterface public void hsCommentClick(final String nativeToHTMLCallback,
                                                            final String jsCallback) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback id and the parsed parameters are kept in fields so that
                        // they survive a trip to LoginActivity; on REQUEST_LOGIN_PARAMS,
                        // onActivityResult opens the menu with the same requestParams.
                        pendingCallback = jsCallback;
                        parseParams(nativeToHTMLCallback);
                        if (UserManager.isLogin()) {
                            viewDelegate.showCommentMenu(requestParams);
                        } else {
                            startLoginActivity(REQUEST_LOGIN_PARAMS);
                        }
                    }
                });

            }

            /**
             * 加载完成
             */
            @Override
            @JavascriptInterface public void notifyPageFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page can now take calls, so the current login state is pushed to it
                        // and the loading or error overlay is cleared.
                        jsReady = true;
                        notifyLoginStatus();
                        removeExceptionView();
                    }
                });
            }

            /**
             * 接收Js的请求参数，登录后将带签名的参数回传给 hsInvokeCalback
             */
            @JavascriptInterface public void setReqParam(final String newParams, final String jsCallback) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Follows the same store-then-maybe-login pattern as hsCommentClick. A
                        // logged-in user gets the signed parameters back at once; otherwise they
                        // are sent after REQUEST_LOGIN_SIGNED_CALL returns with a logged-in user.
                        pendingCallback = jsCallback;
                        parseParams(newParams);
                        if (UserManager.isLogin()) {
                            sendSignedParamsToJs();
                        } else {
                            startLoginActivity(REQUEST_LOGIN_SIGNED_CALL);
                        }
                    }
                });
            }
        };
    }

    /**
     * Replaces requestParams with the top-level keys of a JSON object string, reading each value
     * with getString; for example {"type":"reply","commentId":"9"} gives two entries. The map is
     * cleared first so keys from an earlier call never leak into the next request. If parsing
     * throws, the error is only printed and the map keeps whatever was put before the failure,
     * which is nothing when the text is not valid JSON.
     */
    final void parseParams(String newParams) {
        requestParams.clear();
        try {
            JSONObject object = new JSONObject(newParams);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                final String value = object.getString(key);
                requestParams.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike startLoginActivity, this uses REQUEST_LOGIN_REQUIRED, which onActivityResult does not
     * match, so no flow is resumed and onResume reloads the page instead.
     */
    final void requireLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN_REQUIRED);
    }

    /**
     * Merges RequestHelper's common parameters into requestParams, overwriting any page keys with
     * the same name, and signs the merged map. The result is then stored under "sign", so the
     * signature does not cover itself. The whole map goes to window.hsInvokeCalback as a JSON
     * string together with the stored callback id. requestParams keeps the common keys and the
     * sign until parseParams clears it.
     */
    final void sendSignedParamsToJs() {
        com.apkfuns.logutils.LogUtils.i((Object) ("PostActivity -> callJsFunction" + Thread.currentThread()));
        // 把公共参数与请求参数进行整合，并加上签名
        requestParams.putAll(RequestHelper.buildCommonParams());
        final String sign = RequestHelper.signParams(requestParams);
        requestParams.put("sign", sign);
        final JSONObject object = new JSONObject();
        try {
            //将参数变成一个JSONObject，给js去使用
            for (String key : requestParams.keySet()) {
                object.put(key, requestParams.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // WebView calls must run on the UI thread; clearing pendingCallback right after the call
        // means each callback id is answered once.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                webView.evaluateJavascript("javascript:window.hsInvokeCalback('" + escapeJs(object.toString()) + "', '" + escapeJs(pendingCallback) + "');");
                pendingCallback = "";
            }
        });
    }

    /**
     * Pushes the login state to window.hsNotifyLoginStatus, but only after the page has reported
     * itself ready; earlier calls are dropped, and notifyPageFinish sends it then. A logged-in
     * user yields access_token, uid, nickname and avatar, while a logged-out one yields only an
     * empty uid.
     */
    final void notifyLoginStatus() {
        if (!jsReady) {
            return;
        }
        try {
            final JSONObject object = new JSONObject();
            if (UserManager.isLogin()) {
                final User user = UserManager.getUser();
                object.put("access_token", user.getAccessToken());
                object.put("uid", user.getUid());
                object.put("nickname", user.getNickname());
                object.put("avatar", user.getAvatar());
            } else {
                object.put("uid", "");
            }
            final String js = "javascript:window.hsNotifyLoginStatus('" + escapeJs(object.toString()) + "');";
            webView.evaluateJavascript(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 转义反斜杠和单引号，使文本能放进Js的单引号字符串中
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added before each quote would itself be doubled and end the string early. Example: it's
        // a\b becomes it\'s a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Stores the post and sets the star and heart icons from its collect and liked flags. The
     * exception view is removed here only if the page has already finished loading; otherwise
     * notifyPageFinish removes it.
     */
    @Override public void showPostInfo(PostInfo postInfo) {
        this.postInfo = postInfo;
        if (this.postInfo.getCollect()) {
            NightBindingAdapters.bindDrawable(((PostBinding) binding).ivCollect, R.drawable.ic_star_press);
        } else {
            NightBindingAdapters.bindDrawable(((PostBinding) binding).ivCollect, R.drawable.ic_star);
        }
        if (this.postInfo.getLiked()) {
            ((PostBinding) binding).ivLike.setImageDrawable(((PostBinding) binding).getRoot().getContext().getResources().getDrawable(R.drawable.ic_heart_press));
        } else {
            ((PostBinding) binding).ivLike.setImageDrawable(((PostBinding) binding).getRoot().getContext().getResources().getDrawable(R.drawable.ic_heart));
        }
        if (pageLoaded && postInfo != null) {
            removeExceptionView();
        }
    }

    /**
     * With a stored callback id, the posted comment is a reply: it goes to hsInvokeCalback with
     * isReply 1. Without one, it is a new top-level comment for hsInvokeCommentAppendCall. Nothing
     * is sent before jsReady. Either way the input dialog closes, a toast shows, the id and the
     * bottom bar text are cleared, and the keyboard is hidden.
     */
    @Override public void showCommentPosted(String commentId, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("error_code", 0);
            object.put("id", commentId);
            object.put("content", content);
            if (jsReady) {
                if (!TextUtils.isEmpty(pendingCallback)) {// 回复
                    object.put("isReply", 1);
                    webView.evaluateJavascript("javascript:window.hsInvokeCalback('" + escapeJs(object.toString()) + "', '" + escapeJs(pendingCallback) + "');");
                } else {// 评论
                    webView.evaluateJavascript("javascript:window.hsInvokeCommentAppendCall('" + escapeJs(object.toString()) + "');");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        viewDelegate.dismissLoading();
        ToastUtils.showToastMessage(getResources().getString(R.string.s_post_add_comment_toast));
        pendingCallback = "";
        ((PostBinding) binding).etTabAddComment.setText("");
        AndroidUtils.hideKeyboard(getWindow());
        ((PostBinding) binding).etTabAddComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.hideKeyboard(getWindow());
            }
        }, 250L);
    }

    /**
     * Retry action of the exception view: reloads the page when online, otherwise shows the view
     * again with code 0.
     */
    @Override public void onAction() {
        if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 0);
        } else {
            webView.loadUrl(NetworkUtils.buildUrl(pageUrl));
        }
    }

    /**
     * String.valueOf turns a null id into the text "null" rather than throwing; the page is told
     * only after jsReady.
     */
    @Override public void showCommentDeleted(String commentId) {
        ToastUtils.showToastMessage(getResources().getString(R.string.s_post_del_comment_toast));
        pendingCallback = "";
        if (jsReady) {
            webView.evaluateJavascript("javascript:window.hsInvokeCommentDelCall('" + escapeJs(String.valueOf(commentId)) + "');");
        }
        viewDelegate.dismissLoading();
    }

    /**
     * These four methods only update the cached flags of postInfo; the count argument is unused
     * and the icons stay as the click handlers left them.
     */
    @Override public void showUnfavoriteCount(String count) {
        postInfo.setCollect(false);
    }

    @Override public void showFavoriteCount(String count) {
        postInfo.setCollect(true);
    }

    @Override public void showEmptyState() {
        postInfo.setLiked(true);
    }

    @Override public void showPostLoaded() {
        postInfo.setLiked(false);
    }

    /**
     * Returns a PostPresenter, the type that every cast of presenter in this class relies on; a
     * subclass can override it to supply another one.
     */
    protected PostPresenter createPresenter15() {
        return new PostPresenter(this);
    }

    /**
     * onActivityResult runs before onResume, so both login flows set skipResumeReload to skip the
     * next reload and push the new login state to the page. The interrupted action then resumes
     * only if login succeeded, using the requestParams and pendingCallback kept from the bridge
     * call.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN_SIGNED_CALL:
                skipResumeReload = true;
                notifyLoginStatus();
                if (UserManager.isLogin()) {
                    sendSignedParamsToJs();
                }
                break;
            case REQUEST_LOGIN_PARAMS:
                skipResumeReload = true;
                notifyLoginStatus();
                if (UserManager.isLogin()) {
                    viewDelegate.showCommentMenu(requestParams);
                }
                break;
            default:
        }
    }

    /**
     * The binding goes to viewDelegate before setupViewListeners, because the dialogs that method
     * wires are created in setBinding. An exception view is shown before the page loads, with code
     * 0 when offline and 4 otherwise. It is removed by notifyPageFinish, or by showPostInfo once
     * the page has finished. The web view build and the presenter's loadPost start together.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidUtils.setSoftInputAdjustResize(this);
        postId = getIntent().getStringExtra("S_POST_ID");
        pageUrl = baseUrl + "html/post/show?post_id=" + postId;
        viewDelegate.setBinding((PostBinding) binding);
        setupViewListeners();
        if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 0).setListener(this);
        } else {
            getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 4).setListener(this);
        }
        com.apkfuns.logutils.LogUtils.i((Object) ("PostActivity -> onCreate ~~>" + NetworkUtils.buildUrl(pageUrl)));
        webView = WebViewProxy.newBuilder(((PostBinding) binding).flWebLayout)
                .setUrl(NetworkUtils.buildUrl(pageUrl))
                .setChromeClient(createWebChromeClient())
                .setJsBridge(createJsBridge()).setWebViewClient(createWebViewClient()).build();
        webView.requestFocus();
        ((PostPresenter) presenter).loadPost(postId);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Guarded because webView is only assigned near the end of onCreate.
        if (webView != null) {
            webView.release();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The first resume after onCreate and the resume right after a matched login result skip
        // the reload. Any other return to this screen, such as after a REQUEST_LOGIN_REQUIRED
        // login, loads the page URL again.
        if (skipResumeReload) {
            skipResumeReload = false;
        } else {
            webView.loadUrl(NetworkUtils.buildUrl(pageUrl));
        }
    }
}
