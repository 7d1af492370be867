/*
 * Contract for showing an error page for a given error code.
 */
package com.torsavel.hs.core;

/**
 * 功能：页面缺省布局的接口
 */

public interface ExceptionPageView {
  void showExceptionPage(int errorCode);
}
