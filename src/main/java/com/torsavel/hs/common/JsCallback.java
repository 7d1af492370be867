/*
 * Declares the calls a page's script makes into the app. Most methods take only strings, or
 * nothing, and return nothing. The exceptions are hsReqNetworkState, whose string goes back to the
 * calling script, showNavBar, which takes a boolean, and notifyInvokeCROSS, which takes an int.
 */
package com.torsavel.hs.common;

/**
 * What the page's JavaScript calls through HSClientJavaScript.
 */
public interface JsCallback {
    void hsFocusTitle(String focus);

    void hsFocusBlockQuote(String focus);

    void hsFocusFont(String run);

    void setJSHtml(String html);

    void setReqParam(String html, String seri);

    void notifyPageFinish();

    void showKeyBoard(String show);

    void isFollowSuccess(String status, String seri);

    void notifyLoginCall(String seri);

    void notifyStatistics(String eventId, String json);

    void hsCommentClick(String uid, String seri);

    void hsAddLike(String seri);

    String hsReqNetworkState();

    void notifyInvokeCROSS(int pos);

    void hsNotifyExit();

    void showNavBar(boolean show);

    void hsRelayShare(String seri);

    void hsNeedLogin();

    void hsJLPageLoadComplete();

    void hsPreviewPicsCall(String uid, String seri);

    void hsOnContentChange(String seri);

    void hsJLPageIsLock(String lock);
}
