/*
 * Exposes a set of methods to page JavaScript through @JavascriptInterface and forwards each call,
 * arguments unchanged, to a JsCallback listener. The listener comes from the constructor or from
 * setListener, and each method checks it for null at call time, so calls that arrive before a
 * listener is set are silently dropped. Only hsReqNetworkState returns a value to the page. A few
 * methods write an error-level debug log line before forwarding.
 */
package com.torsavel.hs.common;

import android.webkit.JavascriptInterface;

import com.torsavel.hs.utils.DebugLog;

public class HSClientJavaScript {


    /**
     * Public and replaceable at any time; each bridge method reads the current value when it runs.
     */
    public JsCallback listener;

    public HSClientJavaScript(JsCallback listener) {
        this.listener = listener;
    }

    /**
     * Leaves listener null, so every bridge call does nothing until setListener is called.
     */
    public HSClientJavaScript() {
    }

    public void setListener(JsCallback listener) {
        this.listener = listener;
    }

    /**
     * WebView invokes these methods on its own background thread, not the main thread, so a
     * listener that touches views has to post the work to the UI thread.
     */
    @JavascriptInterface
    public void hsFocusTitle(String focus) {
        DebugLog.error("hsFocusTitle-1--:" + focus);
        if (listener != null) {
            listener.hsFocusTitle(focus);
        }
    }

    @JavascriptInterface
    public void hsFocusBlockQuote(String focus) {
        DebugLog.error("hsFocusBlockQuote-1-:" + focus);
        if (listener != null) {
            listener.hsFocusBlockQuote(focus);
        }
    }

    @JavascriptInterface
    public void hsFocusFont(String run) {
        DebugLog.error("hsFocusFont-1-:" + run);
        if (listener != null) {
            listener.hsFocusFont(run);
        }
    }

    @JavascriptInterface
    public void setJSHtml(String html) {
        if (listener != null) {
            listener.setJSHtml(html);
        }
    }

    @JavascriptInterface
    public void setReqParam(String html, String seri) {
        DebugLog.error("setReqParam-1-");
        if (listener != null) {
            listener.setReqParam(html, seri);
        }
    }

    @JavascriptInterface
    public void notifyPageFinish() {
        DebugLog.error("notifyPageFinish-1- 页面加载完成");
        if (listener != null) {
            listener.notifyPageFinish();
        }
    }

    @JavascriptInterface
    public void showKeyBoard(String show) {
        DebugLog.error("showKeyBoard-1- ");
        if (listener != null) {
            listener.showKeyBoard(show);
        }
    }

    @JavascriptInterface
    public void isFollowSuccess(String status, String seri) {
        if (listener != null) {
            listener.isFollowSuccess(status, seri);
        }
    }

    @JavascriptInterface
    public void notifyLoginCall(String seri) {
        if (listener != null) {
            listener.notifyLoginCall(seri);
        }
    }

    @JavascriptInterface
    public void notifyStatistics(String eventId, String json) {
        if (listener != null) {
            listener.notifyStatistics(eventId, json);
        }
    }

    @JavascriptInterface
    public void hsCommentClick(String uid, String seri) {
        if (listener != null) {
            listener.hsCommentClick(uid, seri);
        }
    }

    @JavascriptInterface
    public void hsAddLike(String seri) {
        if (listener != null) {
            listener.hsAddLike(seri);
        }
    }

    /**
     * The page receives the listener's string; with no listener it always gets "1".
     */
    @JavascriptInterface
    public String hsReqNetworkState() {
        if (listener != null) {
            return listener.hsReqNetworkState();
        }
        return "1";
    }

    /**
     * The page passes a JavaScript number, which the bridge converts to this int parameter.
     */
    @JavascriptInterface
    public void notifyInvokeCROSS(int pos) {
        if (listener != null) {
            listener.notifyInvokeCROSS(pos);
        }
    }

    @JavascriptInterface
    public void hsNotifyExit() {
        if (listener != null) {
            listener.hsNotifyExit();
        }
    }

    /**
     * The page must pass a JavaScript boolean for this parameter.
     */
    @JavascriptInterface
    public void showNavBar(boolean show) {
        if (listener != null) {
            listener.showNavBar(show);
        }
    }

    @JavascriptInterface
    public void hsRelayShare(String seri) {
        if (listener != null) {
            listener.hsRelayShare(seri);
        }
    }

    @JavascriptInterface
    public void hsNeedLogin() {
        if (listener != null) {
            listener.hsNeedLogin();
        }
    }

    @JavascriptInterface
    public void hsJLPageLoadComplete() {
        if (listener != null) {
            listener.hsJLPageLoadComplete();
        }
    }

    @JavascriptInterface
    public void hsPreviewPicsCall(String uid, String seri) {
        if (listener != null) {
            listener.hsPreviewPicsCall(uid, seri);
        }
    }

    @JavascriptInterface
    public void hsOnContentChange(String seri) {
        if (listener != null) {
            listener.hsOnContentChange(seri);
        }
    }

    @JavascriptInterface
    public void hsJLPageIsLock(String lock) {
        if (listener != null) {
            listener.hsJLPageIsLock(lock);
        }
    }
}
