/*
 * Drives an HTML rich-text editor hosted in a WebView by turning each editing command into a
 * JavaScript call on the page's hsWriter object. Each public command builds a script string,
 * escaping any caller text with escapeJs, and hands it to exec. When the isReady flag is already
 * true, exec runs the script at once. Otherwise it queues a WaitLoad task that polls the flag on a
 * shared background thread and then runs the script on the UI thread. The two client classes
 * attach to the WebView in the constructor and otherwise keep the platform defaults.
 */
package com.torsavel.hs.ui.widget;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsavel.hs.utils.ModeManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Allows formatting of the text being entered.
 */
public class RichEditor {

    private WebView mWebView;
    /**
     * Read by WaitLoad from a background thread while it polls; until this is true, every command
     * is queued instead of run.
     */
    public boolean isReady = false;
    public static final String SETUP_HTML = "http://editor.example/h5/play/editor.html";
    /**
     * Static and single-threaded, so it is shared by all editors, and waiting tasks from any
     * editor run their background waits one after another in submission order.
     */
    private static ExecutorService sThreadPool = Executors.newSingleThreadExecutor();

    public RichEditor(WebView webView) {
        this.mWebView = webView;
        this.mWebView.setVerticalScrollBarEnabled(false);
        this.mWebView.setHorizontalScrollBarEnabled(false);

        this.mWebView.setWebChromeClient(new RichWebChromeClient(this));
        this.mWebView.setWebViewClient(new RichWebViewClient(this));
    }

    public void insertLink(String url, String text) {
        // The text argument is passed twice, as both the second and third arguments of the page's
        // link function.
        String str = "javascript:hsWriter.link('" + escapeJs(url) + "', '" + escapeJs(text) + "', '" + escapeJs(text) + "');";
        exec(str);
    }

    public void insertImage(String data, String filename) {
        String str = "javascript:hsWriter.insertImage('" + escapeJs(data) + "', '" + escapeJs(filename) + "');";
        exec(str);
    }

    public void insertRule() {
        String str = "javascript:hsWriter.insertHorizontalRule();";
        exec(str);
    }

    public void insertBlockQuote() {
        String str = "javascript:hsWriter.blockquote();";
        exec(str);
    }

    public void setFontSize() {
        String str = "javascript:hsWriter.larger();";
        exec(str);
    }

    public void moveCursorLeft() {
        String str = "javascript:hsWriter.move('left');";
        exec(str);
    }

    public void moveCursorRight() {
        String str = "javascript:hsWriter.move('right');";
        exec(str);
    }

    public void setHtml(String contents){
        Log.i("editor","contents::"+contents);
        // TextUtils.isEmpty is true for null as well as "", so no script is sent in either case,
        // though the contents are still logged above.
        if(!TextUtils.isEmpty(contents)){
            String str = "javascript:hsWriter.html('" + escapeJs(contents) + "');";
            exec(str);
        }

    }

    public void saveHtml() {
        String str = "javascript:hsWriter.save();";
        exec(str);
    }

    public void setTheme() {
        // Mode 1 selects the "black" theme; any other mode value falls back to "normal".
        String theme = ModeManager.getCurMode() == 1 ? "black" : "normal";
        exec("javascript:window.hsSetEditorTheme('" + theme + "');");
    }

    private static String escapeJs(String value) {
        // String.valueOf turns a null argument into the text "null" rather than throwing.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '%' || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void exec(final String trigger) {
        if (isReady) {
            load(trigger);
        } else {
            // executeOnExecutor exists only from API 11, so older platforms fall back to the
            // default execute().
            if (Build.VERSION.SDK_INT >= 11) {
                new WaitLoad(this, trigger).executeOnExecutor(sThreadPool);
            } else {
                new WaitLoad(this, trigger).execute();
            }
        }
    }

    final void load(String trigger) {
        // evaluateJavascript exists from API 19; the null callback discards the script's result.
        // Earlier platforms run the same javascript: string through loadUrl.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(trigger, null);
        } else {
            mWebView.loadUrl(trigger);
        }
    }

    /**
     * Holds the owning editor but passes every callback straight to the WebChromeClient defaults.
     */
    public static class RichWebChromeClient extends WebChromeClient {

        final RichEditor editor;

        public RichWebChromeClient(RichEditor richEditor) {
            this.editor = richEditor;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
        }
    }

    /**
     * Keeps a reference to the editor and does nothing when a page finishes; the other callbacks
     * use the WebViewClient defaults.
     */
    public static class RichWebViewClient extends WebViewClient {

        final RichEditor editor;

        public RichWebViewClient(RichEditor editor) {
            this.editor = editor;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


    }

    /**
     * Waits in the background until the editor is ready, then runs the script.
     */
    static class WaitLoad extends AsyncTask<Void, Void, Void> {
        final RichEditor editor;
        private String mTrigger;

        public WaitLoad(RichEditor editor, String trigger) {
            this.editor = editor;
            mTrigger = trigger;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Checks the flag every 100 ms and keeps waiting for as long as it stays false.
            while (editor.isReady == false) {
                sleep(100);
            }
            return null;
        }

        /**
         * Waits on this task's own monitor, which needs the synchronized modifier. An interrupt
         * only cuts one wait short, and the loop above then checks the flag again.
         */
        private synchronized void sleep(long millis) {
            try {
                this.wait(millis);
            } catch (InterruptedException e) {
            }
        }

        @Override
        protected void onPostExecute(Void v) {
            // Runs on the UI thread, where WebView calls have to be made.
            editor.load(mTrigger);
        }
    }

}
