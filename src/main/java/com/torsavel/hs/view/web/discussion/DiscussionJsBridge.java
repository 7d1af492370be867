/*
 * Bridges the discussion page's script to its activity: when the page reports it has finished, the
 * activity's exception view is removed.
 */
package com.torsavel.hs.view.web.discussion;

import android.webkit.JavascriptInterface;

import com.torsavel.lib.view.webview.JsBridge;

class DiscussionJsBridge extends JsBridge {
    final DiscusstionActivity activity;

    DiscussionJsBridge(DiscusstionActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    @Override
    public void notifyPageFinish() {
        // Script interface calls do not arrive on the UI thread, so the view change is posted to
        // it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.removeExceptionView();
            }
        });

    }
}
