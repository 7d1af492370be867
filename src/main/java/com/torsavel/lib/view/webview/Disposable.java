/*
 * Lets WebViewProxy tell each registered helper to drop its resources.
 */
package com.torsavel.lib.view.webview;

/**
 * 可释放资源的对象
 */
public interface Disposable {
    void dispose();
}
