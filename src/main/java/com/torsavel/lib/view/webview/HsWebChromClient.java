/*
 * Chrome client type that WebViewProxy registers and disposes; dispose does nothing here.
 */
package com.torsavel.lib.view.webview;

import android.webkit.WebChromeClient;

public class HsWebChromClient extends WebChromeClient implements Disposable {

    @Override
    public void dispose() {
    }
}
