package com.torsavel.hs.view.widget.refresh;

import org.e.a.b_2.b_3;

/**
 * 定义加载结果监听器
 */
public interface RefreshResultHandler {

    /**
     * 刷新成功
     * @param onCompleteCallback 刷新完成回调
     */
    void onRefreshComplete(b_3 onCompleteCallback);

    /**
     * 刷新失败
     * @param callback
     */
    void onRefreshError(b_3 callback);
}
