/*
 * Runs on the UI thread after the page reports that it has finished loading. It sets isLoggedIn
 * first, because notifyLoginStatus does nothing while that flag is false, and then removes the
 * exception view.
 */
package com.torsavel.hs.view.web.replyList;

final class LoginSuccessRunnable implements Runnable {

    private LoginSuccessRunnable(ReplyJsBridge bridge) {
        this.bridge = bridge;
    }

    public static Runnable create(ReplyJsBridge bridge) {
        return new LoginSuccessRunnable(bridge);
    }

    @Override
    public void run() {
        bridge.activity.isLoggedIn = true;
        bridge.activity.notifyLoginStatus();
        bridge.activity.removeExceptionView();
    }

    private final ReplyJsBridge bridge;
}
