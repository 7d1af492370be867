package com.torsavel.hs.view.widget.refresh;

import org.view.animation.AnimationListener.Stop;

/**
 * 定义加载结果监听器
 */
public interface RefreshResultHandler {

    /**
     * 刷新成功
     * @param onCompleteCallback 刷新完成回调
     */
    void onRefreshComplete(Stop onCompleteCallback);

    /**
     * 刷新失败
     * @param callback
     */
    void onRefreshError(Stop callback);
}
