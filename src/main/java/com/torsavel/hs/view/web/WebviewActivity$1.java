/*
 * Pull-to-refresh handler for WebviewActivity. It allows a pull only when the activity's web view
 * can be pulled down. On refresh it waits one second, then shows the exception view when offline,
 * or reloads the activity's url unless skipReload is set.
 */
package com.torsavel.hs.view.web;

import android.view.View;

import com.torsavel.hs.utils.AndroidUtils;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class WebviewActivity$1 extends PtrDefaultHandler  {
    final WebviewActivity activity;

    WebviewActivity$1(WebviewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Without a proxy there is no web view to post on, so nothing is scheduled.
        if(this.activity.webViewProxy == null) {
            return;
        }
        // After one second: show the error view when offline, otherwise reload the page
        this.activity.webViewProxy.getWebView().postDelayed(() -> {
            if(!AndroidUtils.isNetworkConnected()) {
                this.activity.getExceptionView().dismiss();
                // Dismissed first so the exception view is shown only once, with the activity
                // registered as its listener.
                this.activity.getExceptionView().show(this.activity.getSupportFragmentManager(), this.activity.getExceptionContainerId(), 0).setListener(this.activity);
            }
            else {
                if(!this.activity.skipReload) {
                    this.activity.webViewProxy.loadUrl(this.activity.url);
                }

                // skipReload is one-shot: each online refresh clears it, so it suppresses only the
                // next reload.
                this.activity.skipReload = false;
            }
        }, 1000);
    }
    
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the web view's content can be pulled down, as the library
        // helper reports.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.webViewProxy.getWebView(), header);
    }
}
