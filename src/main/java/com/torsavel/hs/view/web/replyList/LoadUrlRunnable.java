/*
 * Runnable that evaluates the held javascript: string in the activity's web view.
 * invokeSignedCallback passes it to runOnUiThread so the page call runs on the UI thread.
 */
package com.torsavel.hs.view.web.replyList;

final class LoadUrlRunnable implements Runnable {

    private LoadUrlRunnable(ReplyActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public static Runnable create(ReplyActivity activity, String url) {
        return new LoadUrlRunnable(activity, url);
    }

    @Override
    public void run() {
        activity.webViewHelper.evaluateJavascript(url);
    }

    private final ReplyActivity activity;
    private final String url;
}
