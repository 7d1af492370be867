/*
 * Retry callbacks the fragment's buttons use, one per error state.
 */
package com.torsavel.hs.view.widget.exception;

interface ExceptionListener {

    /**
     * 网络重试回调
     */
    void onNetworkRetry();

    /**
     * 加载失败重试
     */
    void onLoadFailedRetry();

    /**
     * 页面不存在
     */
    void onPageNotFound();

    /**
     * 没内容
     */
    void onNoStoryRetry();

}
