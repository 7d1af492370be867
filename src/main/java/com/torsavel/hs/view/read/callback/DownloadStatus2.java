package com.torsavel.hs.view.read.callback;

/**
 * 下载状态.
 */

enum DownloadStatus2 {
  //未开始
  INIT,
  //运行
  RUNNING,
  //结束
  END,
  //错误
  ERROR
}
