/*
 * Object exposed to page JavaScript under the name WebViewProxy registers; its members do nothing
 * here.
 */
package com.torsavel.lib.view.webview;

import android.webkit.JavascriptInterface;

public class JsBridge implements Disposable {

    /**
     * 页面加载完成通知
     */
    @JavascriptInterface
    public void notifyPageFinish() {
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void dispose() {
    }

}
