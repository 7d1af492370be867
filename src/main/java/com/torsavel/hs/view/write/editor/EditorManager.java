/*
 * Drives a rich-text editor page in a WebView. updateEditorFiles copies the page assets into the
 * cache, and createWebView loads editor.html from there with a JS bridge attached. Commands go to
 * the page as JavaScript strings through exec. Bridge calls arrive off the main thread and are
 * passed as Messages to EditorHandler, which forwards them to the EditorCallback. The static
 * pageLoaded flag gates both directions. It is set when the page reports it has finished, which
 * also starts auto-save, and it is cleared when a load starts or fails.
 */
package com.torsavel.hs.view.write.editor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.reactivex.Flowable;

import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.lib.view.webview.ErrorWebViewClient;
import com.torsavel.lib.view.webview.JsBridge;
import com.torsavel.lib.view.webview.WebViewProxy;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorManager {

    /**
     * Message codes for EditorHandler; code 0 is the page-finished signal sent by
     * notifyPageFinish.
     */
    public static final int MSG_FOCUS_TITLE = 1;
    public static final int MSG_SET_HTML = 3;
    public static final int MSG_SHOW_KEYBOARD = 5;
    public static final int MSG_JS_ACTIVATED = 8;
    public static final int MSG_CONFIRM = 10;

    private static final String EDITOR_DIR = "editor";
    private static final String EDITOR_JS_DIR = "editorjs";
    private static final String EDITOR_PAGE = "editor.html";

    /**
     * Static, so it is shared by every EditorManager, and until it turns true exec sends nothing
     * and most handler messages are dropped.
     */
    private static volatile boolean pageLoaded = false;
    private EditorHandler handler = null;
    private EditorCallback callback = null;
    private WebViewProxy webView;
    private io.reactivex.disposables.Disposable autoSaveTimer = null;

    public EditorManager() {
    }

    /**
     * Must run before createWebView, which looks for editor.html under the cache's editor
     * directory and returns null if it is absent.
     */
    public static synchronized void updateEditorFiles() {
        String destPath =
                FileUtils.getInstance().getCacheDir() + File.separator + EDITOR_DIR;
        File destDir = new File(destPath);
        destDir.mkdirs();
        FileUtils.getInstance().copyAssetToFile(EDITOR_JS_DIR, destDir);
    }

    public WebViewProxy createWebView(WebViewProxy.Builder builder, int webViewId) {
        // The handler is created with no explicit Looper, so it binds to the calling thread's
        // Looper and handles bridge messages there.
        handler = new EditorHandler();
        String path =
                FileUtils.getInstance().getCacheDir() + File.separator + EDITOR_DIR + File.separator +
                        EDITOR_JS_DIR + File.separator + EDITOR_PAGE;
        if (new File(path).exists()) {
            // -1 is the value of WebSettings.LOAD_DEFAULT; only when offline is the cache-first
            // mode chosen.
            int cacheMode = -1;
            if (!AndroidUtils.isNetworkConnected()) {
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
            }
            webView = builder.setUrl("file://" + path)
                    .setCacheMode(cacheMode)
                    .setUseApplicationContext(true)
                    .setVerticalScrollBarEnabled(true)
                    .setWebViewClient(new EditorWebViewClient())
                    .setJsBridge(new EditorJavaScriptClient())
                    .build();
            return webView;
        }
        return null;
    }

    public void setEditorType(int type) {
        exec("javascript:hsWriter.setEditorType(" + type + ");");
    }

    public void setCallback(EditorCallback callback) {
        this.callback = callback;
    }

    public void insertImage(String url) {
        // JSONObject.quote wraps the text in double quotes and escapes it, so a URL such as a"b
        // reaches JS as the literal "a\"b".
        exec("javascript:hsWriter.insertImage(" + JSONObject.quote(url) + ", 'huasheng');");
    }

    public void insertLink(String url, String anchorText) {
        String quotedUrl = JSONObject.quote(url);
        exec("javascript:hsWriter.link(" + JSONObject.quote(anchorText) + ", " + quotedUrl + ", " + quotedUrl + ");");
    }

    public void insertHorizontalRule() {
        exec("javascript:hsWriter.insertHorizontalRule();");
    }

    public void setHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            // Pass the html as a quoted JS string literal so you don't prematurely finish
            // the JS function caller
            exec("javascript:hsWriter.html(" + JSONObject.quote(html) + ");");
        }
    }

    /**
     * Calls the JS function stored under callbackId in __hsCallbacks with data, both passed as
     * quoted string literals.
     */
    public void invokeCallback(String callbackId, String data) {
        exec("__hsCallbacks[" + JSONObject.quote(callbackId) + "](" + JSONObject.quote(data) + ");");
    }

    public void insertBlockquote() {
        exec("javascript:hsWriter.blockquote();");
    }

    /**
     * Commands sent before the page finishes loading, after release, or with empty text are
     * dropped silently rather than queued.
     */
    public void exec(String js) {
        if (pageLoaded && !TextUtils.isEmpty(js) && webView != null) {
            com.apkfuns.logutils.LogUtils.d("EditorManager -> exec: " + js);
            webView.evaluateJavascript(js);
        }
    }

    public void enlargeFont() {
        exec("javascript:hsWriter.larger();");
    }

    public void moveLeft() {
        exec("javascript:hsWriter.move('left');");
    }

    public void moveRight() {
        exec("javascript:hsWriter.move('right');");
    }

    /**
     * Requires a WebView from createWebView, since the view is used here without a null check.
     */
    public void focusEditor() {
        webView.requestFocus();
        exec("javascript:hsWriter.focus();");
    }

    public void save() {
        exec("javascript:void(hsWriter.save());");
    }

    public void saveDraft() {
        exec("javascript:void(hsWriter.save('1'));");
    }


    /**
     * Clearing handler and callback makes later bridge calls and handler messages do nothing.
     */
    public void release() {
        stopAutoSave();
        if (webView != null) {
            webView.release();
        }
        webView = null;
        callback = null;
        handler = null;
    }

    /**
     * Stopping first keeps a single timer running. The first tick comes after 10 seconds, and each
     * tick's save() is dropped by exec until the page is loaded.
     */
    public void startAutoSave() {
        stopAutoSave();
        // Triggers save() from a 10 second timer.
        autoSaveTimer = Flowable.interval(10L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> save());
    }

    public void stopAutoSave() {
        if (autoSaveTimer != null) {
            autoSaveTimer.dispose();
        }
    }

    public interface EditorCallback {
        void onPageStart();

        void onEditorReady();

        void onPageError();

        void onPicStateChanged(boolean enabled);

        void onKeyboardChanged(boolean visible);

        void onTitleFocusChanged(boolean focus);

        void onContentReady(String html);

        void onConfirm(String title, String content, String callbackId);
    }

    /**
     * Clears pageLoaded when a load starts or fails, so commands are not sent to a page whose JS
     * is not ready, for example during a reload.
     */
    class EditorWebViewClient extends ErrorWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageLoaded = false;
            if (callback != null) {
                callback.onPageStart();
            }
        }

        @Override
        public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
            super.onPageError(view, errorCode, description, failingUrl);
            pageLoaded = false;
            if (callback != null) {
                callback.onPageError();
            }
        }
    }

    /**
     * Cooperacte with WebViewProxy to handler the operation come from JS.
     */
    class EditorJavaScriptClient extends JsBridge {

        @Deprecated
        @JavascriptInterface
        public void onJsActivated() {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_JS_ACTIVATED);
            }
        }

        @Override
        @JavascriptInterface
        public void notifyPageFinish() {
            if (handler != null) {
                // Code 0 is the page-finished signal that EditorHandler uses to set pageLoaded and
                // start auto-save.
                handler.sendEmptyMessage(0);
            }
        }

        @JavascriptInterface
        public void confirm(String id, String msg) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = MSG_CONFIRM;
                // The array holds a fixed title, the callback id and the message; EditorHandler
                // reorders them for onConfirm.
                message.obj = new String[]{"提示", id, msg};
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void showKeyBoard(String show) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = MSG_SHOW_KEYBOARD;
                message.obj = show;
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void hsFocusTitle(String isTitle) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = MSG_FOCUS_TITLE;
                message.obj = isTitle;
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void hsOnContentChange(String html) {
        }

        @JavascriptInterface
        public void setJSHtml(String html) throws JSONException {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = html;
                message.what = MSG_SET_HTML;
                handler.sendMessage(message);
                JSONObject result = new JSONObject(String.valueOf(html));
                // A "pic" value of "0" enables pictures; for example {"pic":"1"} gives false.
                final boolean picEnabled = String.valueOf(result.get("pic")).equals("0");
                // Posted through the handler so onPicStateChanged runs on the handler's thread,
                // not the bridge thread.
                handler.post(() -> {
                    if (callback != null) {
                        callback.onPicStateChanged(picEnabled);
                    }
                });
                com.apkfuns.logutils.LogUtils.i("EditorJavaScriptClient -> setJSHtml ~~>" + String.valueOf(result.get("pic")).equals("0"));
            }
        }

        @JavascriptInterface
        public void hsFocusBlockQuote(String active) {
        }

        @JavascriptInterface
        public void hsFocusFont(String active) {
        }
    }

    class EditorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FOCUS_TITLE:
                    if (pageLoaded) {
                        if (callback != null) {
                            // The page sends "1" for the title, so "1" passes false and any other
                            // value, including null, passes true.
                            boolean focusInContent = !"1".equals((String) msg.obj);
                            callback.onTitleFocusChanged(focusInContent);
                        }
                    }
                    break;
                case MSG_SET_HTML:
                    if (pageLoaded && callback != null) {
                        callback.onContentReady((String) msg.obj);
                    }
                    break;
                case MSG_SHOW_KEYBOARD:
                    if (pageLoaded && callback != null) {
                        // Only "1" counts as visible; any other value hides the keyboard.
                        boolean visible = "1".equals((String) msg.obj);
                        callback.onKeyboardChanged(visible);
                    }
                    break;
                case 0:
                    // Only the first finish signal after a load start takes effect, so a repeated
                    // signal does not restart auto-save or call onEditorReady again.
                    if (!pageLoaded) {
                        pageLoaded = true;
                        startAutoSave();
                        // Now webView is ready, JS has been loaded, we can call JS safty.
                        if (callback != null) {
                            callback.onEditorReady();
                        }
                    }
                    break;
                case MSG_CONFIRM:
                    if (pageLoaded && callback != null) {
                        String[] params = (String[]) msg.obj;
                        // The message array is [title, id, msg], so msg is passed as content and
                        // id as the callbackId.
                        callback.onConfirm(params[0], params[2], params[1]);
                    }
                    break;
            }
        }
    }
}
