/*
 * Drives the page lifecycle for HtmlActivity. A page start clears the error flag and shows
 * progress. A finished page shows either the content or the error view, and relay pages also get
 * the theme and relay URL. Every non-empty link is intercepted: app-scheme links go to UriRouter,
 * and all others are reloaded through activity.loadUrl so they enter history.
 */
package com.torsavel.hs.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.UriRouter;

public class HtmlWebViewClient extends WebViewClient {
    final HtmlActivity activity;

    public HtmlWebViewClient(HtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mIsLoadError = false;
        activity.showHtmlProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // The title is checked first because an error-page title sets mIsLoadError, which the next
        // check reads.
        activity.updateTitle(view.getTitle());
        super.onPageFinished(view, url);
        if (!activity.mIsLoadError)//失败时，返回失败页面
        {
            activity.hideErrorLayout();
        } else {
            activity.showErrorLayout();
        }

        // Relay pages get the editor theme first, then the last loaded URL through hsInvokeCROSS.
        if (CommonUtils.isRelayPage(url)) {
            activity.callJsSetEditorTheme();
            activity.callJsLoadUrl(url, activity.mLoadUrl);
        }
        activity.hideHtmlProgress();

    }

    /**
     * Always returns true, so the WebView never follows a link on its own.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            //处理应用内 hsvread:// 协议的URL
            if (url.startsWith("hsvread://")) {
                UriRouter.openUri(activity, url);
            } else {
                activity.mLoadUrl = url;
                if (CommonUtils.isThemeUrl(url)) {
                    // Theme URLs get the current theme parameter, and scheme URLs are passed
                    // through normalizeUrl, before the URL is loaded and recorded.
                    activity.mLoadUrl = CommonUtils.appendThemeParam(view.getContext(), url);
                }

                if (CommonUtils.isSchemeUrl(url)) {
                    activity.mLoadUrl = CommonUtils.normalizeUrl(url);
                }

                activity.loadUrl(activity.mLoadUrl, true);
            }
        }
        return true;
    }


    /**
     * A main-frame load error sets the flag so that the following onPageFinished also keeps the
     * error view instead of showing the page.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);


        activity.mIsLoadError = true;

        activity.showErrorLayout();
        activity.hideHtmlProgress();

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // super hands a main-page error on to the overload above; a failed sub-resource leaves
        // the page as it is.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }


}
