/*
 * Routes page load errors from both WebView error callbacks into one onPageError hook, which
 * subclasses override. Before API 23 the older callback reports errors. From API 23 the
 * request-based callback reports, and only for main-frame requests. dispose turns reporting off
 * for good. Every URL navigation is loaded in this same WebView.
 */
package com.torsavel.lib.view.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ErrorWebViewClient extends WebViewClient implements Disposable {

    private boolean reportErrors = true;

    /**
     * Empty by default; override it to react to a failed page load.
     */
    public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void dispose() {
        reportErrors = false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The version check stops API 23+ devices from reporting twice, since there the super call
        // in the newer overload may also reach this one.
        if (Build.VERSION.SDK_INT < 23 && reportErrors) {
            onPageError(view, errorCode, description, failingUrl);
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors for sub-resources such as images or scripts are ignored; only the page itself
        // counts.
        if (reportErrors && request.isForMainFrame()) {
            onPageError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Keeps navigation inside this view; returning true tells WebView the load was handled
        // here.
        view.loadUrl(url);
        return true;
    }

}
