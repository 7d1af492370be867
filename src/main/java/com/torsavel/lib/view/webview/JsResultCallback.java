/*
 * One shared no-op callback passed to evaluateJavascript, so calls create no new object and
 * results are discarded.
 */
package com.torsavel.lib.view.webview;

import android.webkit.ValueCallback;

/**
 * evaluateJavascript 的结果回调，结果不做处理
 */
final class JsResultCallback implements ValueCallback {

    private static final JsResultCallback INSTANCE = new JsResultCallback();

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    private JsResultCallback() {
    }

    @Override
    public void onReceiveValue(Object o) {
    }
}
