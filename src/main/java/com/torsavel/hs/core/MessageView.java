package com.torsavel.hs.core;

/**
 * 功能：具备提示消息的view接口
 */

public interface MessageView extends ExceptionPageView {
  /**
   * 显示提示消息
   */
  void showToast(String msg);
}
