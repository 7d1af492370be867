/*
 * Builds a WebView from a Builder's options, adds it to the given container and loads the start
 * URL, then offers focus, loading, script calls and teardown. The constructor does all setup in a
 * fixed order: create the view, apply scroll, user agent, settings and clients, attach it, then
 * load. Each client and bridge it installs goes into a set. release disposes the set after
 * removing the view and destroying it.
 */
package com.torsavel.lib.view.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Set;

/**
 * WebView 的封装，通过 Builder 配置后创建并添加到容器中
 */
public class WebViewProxy {

    private static final String LOG_TAG = "HsWebViewProxy";
    private static String EXIT_SCRIPT = "javascript:window.commonExit();";

    /**
     * Name that page scripts use to reach the bridge, e.g. HSClient.notifyPageFinish().
     */
    private static final String JS_INTERFACE_NAME = "HSClient";
    /**
     * Appended to the default user agent, then followed by the app version name and the Builder
     * suffix.
     */
    private static final String USER_AGENT_SUFFIX = " huasheng/";

    private WebView webView;
    private ViewGroup container;
    private WebSettings settings;
    /**
     * Every client and bridge installed on the view. release disposes them and then clears the
     * set.
     */
    private Set<Disposable> disposables = new HashSet<>();

    private WebViewProxy(Builder builder) {
        container = builder.container;
        // With the application context, the view does not hold the container's own context, which
        // may be an Activity.
        if (builder.useApplicationContext) {
            webView = new WebView(container.getContext().getApplicationContext());
        } else {
            webView = new WebView(container.getContext());
        }
        // A transparent background lets the container show through until the page paints.
        webView.setBackgroundColor(container.getContext().getResources().getColor(android.R.color.transparent));
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        settings = webView.getSettings();
        // Settings and clients are applied before addView and loadUrl, so the first request
        // already carries the user agent and has its clients set.
        applySettings(container, builder);
        container.addView(webView);
        // builder.url stays null unless setUrl was called.
        loadUrl(builder.url);
    }

    private WebViewProxy() {
    }

    public static Builder newBuilder(ViewGroup container) {
        return new Builder(container);
    }


    /**
     * Reads versionName from the package manager. If the package is not found, it returns an empty
     * string.
     */
    private static String getAppVersion(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本名时返回空串
        }
        return versionName;
    }

    private void applySettings(ViewGroup container, Builder builder) {
        webView.setVerticalScrollBarEnabled(builder.verticalScrollBarEnabled);
        webView.setHorizontalScrollBarEnabled(builder.horizontalScrollBarEnabled);
        //noinspection deprecation
        String userAgent = settings.getUserAgentString() + USER_AGENT_SUFFIX + getAppVersion(container.getContext().getApplicationContext()) + builder.userAgentSuffix;
        settings.setUserAgentString(userAgent);
        settings.setJavaScriptEnabled(builder.javaScriptEnabled);
        settings.setDomStorageEnabled(builder.domStorageEnabled);
        settings.setTextSize(builder.textSize);
        settings.setSupportZoom(builder.supportZoom);
        settings.setCacheMode(builder.cacheMode);
        // This setting exists only from API 16, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //允许本地文件请求跨域
            webView.getSettings().setAllowUniversalAccessFromFileURLs(builder.allowUniversalAccessFromFileUrls);
        }
        // Mixed content mode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(builder.mixedContentMode);
        }
        if (builder.chromeClient != null) {
            webView.setWebChromeClient(builder.chromeClient);
            disposables.add(builder.chromeClient);
        }
        if (builder.webViewClient != null) {
            webView.setWebViewClient(builder.webViewClient);
            disposables.add(builder.webViewClient);
        } else {
            ErrorWebViewClient webViewClient = new ErrorWebViewClient();
            webView.setWebViewClient(webViewClient);
            disposables.add(webViewClient);
        }
        // The bridge is registered only when one was set. Page JavaScript sees it under
        // JS_INTERFACE_NAME.
        if (builder.jsBridge != null) {
            webView.addJavascriptInterface(builder.jsBridge, JS_INTERFACE_NAME);
            disposables.add(builder.jsBridge);
        }
    }


    /**
     * requestFocus has no effect on an unfocusable view, so focusability is enabled first. The
     * request is skipped if the view already has focus.
     */
    public void requestFocus() {
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        if (!webView.hasFocus()) {
            webView.requestFocus();
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Gives direct access to the view. release still removes and destroys this same instance.
     */
    @Deprecated
    public WebView getWebView() {
        return webView;
    }

    /**
     * 调用JavaScript代码
     *
     * @param script 要执行的js代码
     */
    public void evaluateJavascript(String script) {
        // Null or empty scripts are ignored.
        if (TextUtils.isEmpty(script) || webView == null) {
            return;
        }
        try {
            // From KitKat, the script runs directly and its result is dropped. Older versions load
            // it as a URL, so there it only runs when written with the javascript: prefix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script, JsResultCallback.getInstance());
            } else {
                webView.loadUrl(script);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "android2Js: ", e);
        }
    }

    /**
     * Removes the WebView from its parent and destroys it once it is detached from the
     * window.
     */
    public void release() {
        if (webView == null) {
            return;
        }
        try {
            // A view already off the window gets no detach event, so it is destroyed directly below.
            boolean attached = webView.getWindowToken() != null;
            // An attached view is destroyed on its detach event, which the removeView call below
            // triggers.
            webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (webView != null) {
                        // Removing the listener first means it runs once and is not kept by the
                        // destroyed view.
                        webView.removeOnAttachStateChangeListener(this);
                        webView.destroy();
                    }
                }
            });
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Turning JavaScript off stops page scripts while the view waits to be destroyed.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            if (!attached) {
                webView.destroy();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "release: ", e);
        }
        // Each disposable runs even if teardown threw. Clearing the set means a second release
        // disposes nothing again.
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

    /**
     * Collects options with defaults: JavaScript and DOM storage on, scroll bars and zoom off,
     * default cache mode, normal text size, no universal file access.
     */
    public static class Builder {

        private boolean useApplicationContext = false;
        private boolean verticalScrollBarEnabled = false;
        private boolean horizontalScrollBarEnabled = false;
        private boolean javaScriptEnabled = true;
        private boolean domStorageEnabled = true;
        private int cacheMode = WebSettings.LOAD_DEFAULT;
        private boolean supportZoom = false;
        private boolean allowUniversalAccessFromFileUrls = false;
        private String userAgentSuffix = "";
        private WebSettings.TextSize textSize = WebSettings.TextSize.NORMAL;
        /**
         * The 0 is never applied, because applySettings sets mixed content only from Lollipop.
         */
        private int mixedContentMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE : 0;

        private String url;
        private ViewGroup container;
        private HsWebChromClient chromeClient;
        private JsBridge jsBridge;
        /**
         * When null, the proxy installs a plain ErrorWebViewClient.
         */
        private ErrorWebViewClient webViewClient;

        /**
         * The constructor of WebViewProxy reads this container's context and adds the view to it,
         * so it must not be null.
         */
        public Builder(ViewGroup container) {
            this.container = container;
        }

        public Builder setMixedContentMode(int mixedContentMode) {
            this.mixedContentMode = mixedContentMode;
            return this;
        }

        public Builder setTextSize(WebSettings.TextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setChromeClient(HsWebChromClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public Builder setJsBridge(JsBridge jsBridge) {
            this.jsBridge = jsBridge;
            return this;
        }

        public Builder setWebViewClient(ErrorWebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
            this.verticalScrollBarEnabled = verticalScrollBarEnabled;
            return this;
        }

        /**
         * Each call creates, attaches and loads a new WebView in the container.
         */
        public WebViewProxy build() {
            return new WebViewProxy(this);
        }

        public Builder setCacheMode(int cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        /**
         * Appended right after the version with no separator, so "2.1" and "x" give "2.1x".
         */
        public Builder setUserAgentSuffix(String userAgentSuffix) {
            this.userAgentSuffix = userAgentSuffix;
            return this;
        }

        public Builder setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
            this.horizontalScrollBarEnabled = horizontalScrollBarEnabled;
            return this;
        }

        public Builder setJavaScriptEnabled(boolean javaScriptEnabled) {
            this.javaScriptEnabled = javaScriptEnabled;
            return this;
        }

        public Builder setDomStorageEnabled(boolean domStorageEnabled) {
            this.domStorageEnabled = domStorageEnabled;
            return this;
        }

        public Builder setSupportZoom(boolean supportZoom) {
            this.supportZoom = supportZoom;
            return this;
        }


        public Builder setAllowUniversalAccessFromFileUrls(boolean allowUniversalAccessFromFileUrls) {
            this.allowUniversalAccessFromFileUrls = allowUniversalAccessFromFileUrls;
            return this;
        }

        /**
         * 是否使用 ApplicationContext 创建 WebView
         */
        public Builder setUseApplicationContext(boolean useApplicationContext) {
            this.useApplicationContext = useApplicationContext;
            return this;
        }
    }

}
