/*
 * Shows a web page from the intent's URL in a proxied WebView, with a title bar, pull-to-refresh
 * and an exception page. Links with the app scheme go to RouterHelper instead of loading. The
 * page's own title fills the bar when the intent gave none. A missing network or a load error
 * brings up the exception page with this activity as its listener, and onAction checks the network
 * again and reloads the same URL. Back walks the WebView's history before closing the screen.
 */
package com.torsavel.hs.view.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.databinding.WebBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.lib.view.webview.ErrorWebViewClient;
import com.torsavel.lib.view.webview.WebViewProxy;

/**
 * 通用网页页面：标题栏、下拉刷新、无网络或加载失败时的异常页。应用内链接交给 RouterHelper。
 * 本类不能有匿名内部类：WebviewActivity$1 是单独的下拉刷新处理类。
 */
public class WebviewActivity extends HsActivity<WebBinding, BasePresenter<MessageView>> {

    WebViewProxy webViewProxy = null;
    /**
     * Holds the final URL after the common parameters are added; onAction reloads this same value.
     */
    String url = "";
    /** 页面出错后的那次下拉不再重新加载 */
    boolean skipReload = false;

    /** 页面加载完成后结束下拉刷新 */
    static void access$2300(WebviewActivity activity) {
        activity.binding.swipeLayout.refreshComplete();
    }

    /** 返回键：网页能后退时后退，否则关闭页面 */
    static void access$2400(WebviewActivity activity, View v) {
        activity.onBackPressed();
    }

    @Override
    protected BasePresenter<MessageView> createPresenter() {
        return new BasePresenter<MessageView>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("S_WEBVIEW_URL");
        // 公共参数只加一次，且只加给本应用自己的页面
        url = RouterHelper.isBaseHost(url) ? NetworkUtils.appendParams(url) : url;
        String title = getIntent().getStringExtra("S_WEBVIEW_TITLE");
        if (!TextUtils.isEmpty(title)) {
            // A title from the intent wins; otherwise onPageFinished fills the empty bar from the
            // page's title.
            binding.titleText.setText(title);
        }
        binding.backLayout.setOnClickListener(WebBackClickListener.create(this));
        binding.swipeLayout.setPtrHandler(new WebviewActivity$1(this));
        if (!AndroidUtils.isNetworkConnected()) {
            // With no network the exception page is shown at once with type 0, but the WebView
            // below is still built and asked to load.
            getExceptionView().setListener(this).show(getSupportFragmentManager(), getExceptionContainerId(), 0);
        }
        webViewProxy = WebViewProxy.newBuilder(binding.webLayout)
                .setWebViewClient(new PageClient())
                .setUrl(url)
                .build();
    }

    @Override
    public void onAction() {
        getExceptionView().dismiss();
        // The network is checked again at retry time, so retrying while still offline just shows
        // the exception page again.
        if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView().setListener(this).show(getSupportFragmentManager(), getExceptionContainerId(), 0);
        } else {
            webViewProxy.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Guarded because the proxy is only assigned at the end of onCreate.
        if (webViewProxy != null && webViewProxy.getWebView().canGoBack()) {
            webViewProxy.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webViewProxy != null) {
            webViewProxy.release();
        }
    }

    class PageClient extends ErrorWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String target) {
            if (target.startsWith(RouterHelper.APP_SCHEME)) {
                RouterHelper.routeUri(WebviewActivity.this, target, null);
                // Returning true stops the WebView from loading an app-scheme link itself.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, target);
        }

        @Override
        public void onPageFinished(WebView view, String target) {
            super.onPageFinished(view, target);
            // Only an empty title is filled, so a title from the intent or from an earlier page
            // stays.
            if (TextUtils.isEmpty(binding.titleText.getText())) {
                binding.titleText.setText(view.getTitle());
            }
            binding.swipeLayout.post(WebRefreshRunnable.create(WebviewActivity.this));
        }

        @Override
        public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
            // The old exception page is dismissed first so only one is shown. The new one uses
            // type 3 when the network is up and type 0, the same as the offline case, when it is
            // not.
            getExceptionView().dismiss();
            getExceptionView().setListener(WebviewActivity.this)
                    .show(getSupportFragmentManager(), getExceptionContainerId(),
                            AndroidUtils.isNetworkConnected() ? 3 : 0);
        }
    }
}
