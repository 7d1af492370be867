/*
 * Shows the relay index page in a JavaScript-enabled WebView that forms the fragment's whole view,
 * loading the page once when the view is created. It hides its view whenever its menu visibility
 * is turned off, so a container that switches pages that way shows only one of them. The WebView
 * is destroyed with the view and the field is cleared, so setRelayUpdate and recolouring do
 * nothing until the next onCreateView.
 */
package com.torsavel.hs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;

/**
 * The "discover" tab: the story relay page. setRelayUpdate() reloads it when new relays are
 * reported.
 */
public class FindFragment extends BaseFragment {

    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mWebView = new WebView(getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(ApiUrls.relayIndexUrl);
        onModeModifyListener();
        return mWebView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // This can be called before the view exists; then only the flag is stored, and the view
        // starts out visible.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRelayUpdate() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onModeModifyListener() {
        if (mWebView != null) {
            mWebView.setBackgroundColor(ModeManager.getColor(getContext(), ModeManager.color_window_bg));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
