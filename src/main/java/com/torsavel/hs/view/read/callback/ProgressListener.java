package com.torsavel.hs.view.read.callback;

/**
 * 事件处理回调.
 */

public interface ProgressListener {

  // 页面调用方法 进度回调执行 0-100
   void onProgress(int percent);
}
