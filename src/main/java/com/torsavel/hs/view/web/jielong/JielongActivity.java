/*
 * Hosts a web game page in a WebView and connects it to the app's login, token and sharing flows.
 * JielongJsBridge receives the page's calls and writes shared state here (request parameters,
 * callback id, share data, launch flag), while this activity answers by evaluating JavaScript on
 * the page. Login and share requests go out as activity results keyed by request code, and
 * onActivityResult routes each code back to a token push, a signed callback or the share dialog. A
 * WebViewClient keeps a loading indicator and an error flag in step with page loads; that flag,
 * the network and the launch flag decide whether Back closes the screen or asks the page to exit.
 */
package com.torsavel.hs.view.web.jielong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.databinding.CommonLoadingFailureBinding;
import com.torsavel.hs.databinding.JielongBinding;
import com.torsavel.hs.network.RequestHelper;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.common.share.ShareViewDialog;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.widget.exception.ExceptionActionListener;
import com.torsavel.lib.share.HsShare;
import com.torsavel.lib.view.webview.ErrorWebViewClient;
import com.torsavel.lib.view.webview.JsBridge;
import com.torsavel.lib.view.webview.WebViewProxy;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接龙W页面
 */
public class JielongActivity extends HsActivity<JielongBinding, BasePresenter<MessageView>> {

    private static final int REQUEST_SHARE = 0xb1;
    private static final int REQUEST_LOGIN = 0xb2; // 请求登录后返回的
    private static final int REQUEST_LOGIN_NOTIFY = 0xb3; // 通知登录返回的

    WebViewProxy webHelper;

    /**
     * Request parameters from setReqParam; callJsFunction adds the token, app key, common
     * parameters and sign to this same map before sending it back.
     */
    HashMap<String, String> paramMap = new HashMap<>();

    Share shareData = null;

    /**
     * Set by the page through hsJLPageIsLock; true only when the page sent a non-empty value other
     * than "yes".
     */
    boolean pageLocked = false;

    /**
     * Becomes true once the page reports loading through hsJLPageLoadComplete; until then Back
     * just closes the activity.
     */
    boolean launchedAtApp = false;

    String url;

    private CommonLoadingFailureBinding viewBinding;

    /**
     * Reset at each page start and set by onReceivedError, so it reflects only the latest load.
     */
    private boolean pageError = false;


    private ShareViewDialog shareDialog; // 分享的弹窗

    String callbackId;

    String shareLocationUrl;

    /**
     * 通知由游戏而来
     *
     * @param isCallback 是否为请求回调
     */
    private void callJsFunction(boolean isCallback) {
        // 需要追加通用的参数

        String token = UserManager.getUser().getAccessToken();
        // These entries overwrite any page parameter with the same key, and the common parameters
        // added next can overwrite them in turn.
        paramMap.put("access_token", token); // 追加token
        paramMap.put("app_key", "android_phone_client");
        paramMap.putAll(RequestHelper.getCommonParams()); // 追加通用参数
        // The sign is computed before the sign key itself is inserted, so it covers every other
        // entry.
        String sign = RequestHelper.createSign(paramMap); // 进行签名
        paramMap.put("sign", sign);

        JSONObject json = new JSONObject();
        try {
            Iterator<String> keys = paramMap.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = paramMap.get(key);
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsFunction;
        if (isCallback) {
            // The JSON is placed inside single quotes in the script; without a callback the page
            // gets an empty first argument and only the callback id saved by setReqParam.
            jsFunction = "javascript:window.hsInvokeCalback('" + json.toString() + "', '" + callbackId + "');";
        } else {
            jsFunction = "javascript:window.hsInvokeCalback('', '" + callbackId + "');";
        }

        LogUtils.d("JielongActivity -> callJsFunction: " + jsFunction);
        webHelper.evaluateJavascript(jsFunction);
    }

    /**
     * 创建WEB处理类
     *
     * @return ErrorWebViewClient webViewClient
     */
    @NonNull
    private ErrorWebViewClient createWebListener() {
        return new ErrorWebViewClient() {


            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                removeExceptionView();
              // Variant 0 is shown for any load error, whatever the connection state.
              getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();

                if (!pageError) {}
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing the flag at each start means an error from an earlier load no longer
                // makes Back close the screen after a successful reload.
                pageError = false;
                showLoading("");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageError = true;
                dismissLoading();
            }
        };
    }

    @NonNull
    private JsBridge createJsBridge() {
        return new JielongJsBridge(this);
    }

    /**
     * 请求登录
     * 主要是返回时需要注意，需要返回到当前
     */
    final void requestLoginThenCallback() {
        // Logged in: the signed callback goes out at once; otherwise the REQUEST_LOGIN result
        // later calls callJsFunction with the login state, so a cancelled login sends the
        // empty-argument callback.
        if (UserManager.isLogin()) {
            // 直接通知并返回结果
            callJsFunction(true);
        } else {
            // 不需要进行处理，因为在onResult 中会进行处理的
            IntentUtils.startActivityForResult(this, LoginActivity.class, REQUEST_LOGIN);
        }


    }

    /**
     * 返回到游戏时的通知
     */
    @Deprecated
    private void notifyCommonExit() {
        webHelper.evaluateJavascript("javascript:window.commonExit();");
    }

    final void showShareDialog() {
        // 展示对话框：
        if (shareDialog == null) {
            // The dialog is built with the share data present at its first display, and that same
            // instance is shown on every later call.
            shareDialog = ShareViewDialog.newInstance(shareData);
        }
        shareDialog.show(getSupportFragmentManager(), "SHARE");
    }

    final void setTokenToWeb() {
        // The token is embedded in single quotes in the script and handed to the page's
        // GameController.
        String jsFunction = "javascript:var GameController = window['GameController']; GameController.setToken('"
                + UserManager.getUser().getAccessToken() + "');";
        webHelper.evaluateJavascript(jsFunction);
    }

    @Override
    protected BasePresenter<MessageView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jielong;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes come from the bridge: 0xb1 from hsRelayShare, 0xa1 from hsNeedLogin, 0xb3 from
        // notifyLoginCall. A share request whose login failed matches none of the later codes and
        // drops to the share dialog branch if a dialog exists.
        if (requestCode == REQUEST_SHARE && UserManager.isLogin()) {
            showShareDialog(); // 用户成功登录并返回，此时在此弹出分享
        } else if (requestCode == 0xa1) {
            // 等待更新token：
            setTokenToWeb();
        } else if (requestCode == REQUEST_LOGIN) {
            // 回调
            callJsFunction(UserManager.isLogin());
        } else if (requestCode == REQUEST_LOGIN_NOTIFY) {
            setTokenToWeb();
        } else if (shareDialog != null) {
            // Any request code not handled above is passed to the share dialog once it exists.
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly when offline, after a load error, or before the page has
        // reported loading; otherwise the page is asked to exit and may call hsNotifyExit to close
        // it.
        if (!AndroidUtils.isNetworkConnected() || pageError || !launchedAtApp) {
            finish();
            return;
        }
        notifyCommonExit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置背景色
        getWindow().getDecorView().setBackgroundResource(R.color.bg);

        url = getIntent().getStringExtra("S_WEBVIEW_URL");
        // Unless this extra is true, the common request parameters are appended to the incoming
        // URL.
        if (!getIntent().getBooleanExtra("the_param_from_mine_dragen", false)) {
            url = NetworkUtils.appendParams(url);
        }

        if (!AndroidUtils.isNetworkConnected()) {
            // Offline at start shows the no-network view; its retry reloads the URL and removes
            // the view only once a connection exists, reading webHelper, which is assigned below
            // before any user action.
            getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 0).setListener(new ExceptionActionListener() {
                @Override
                public void onAction() {
                    if (!AndroidUtils.isNetworkConnected()) {
                        getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 0);
                    } else {
                        webHelper.loadUrl(url);
                        removeExceptionView();
                    }

                }
            });
        }

        webHelper = WebViewProxy.newBuilder(binding.webLayout)
                .setUrl(url).setJsBridge(createJsBridge()).setWebViewClient(createWebListener()).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release is only called when the proxy was built.
        if (webHelper != null) {
            webHelper.release();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this activity is handed to the share library's result handler
        // with zero request and result codes.
        HsShare.onActivityResult(0, 0, intent);
    }
}
