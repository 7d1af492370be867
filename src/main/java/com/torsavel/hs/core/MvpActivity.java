/*
 * Base activity without data binding that creates its presenter after the base onCreate and
 * detaches it in onDestroy, which clears the presenter's pending requests.
 */
package com.torsavel.hs.core;

import android.os.Bundle;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

  /**
   * 具体的Presenter实现，要子类去完成
   * @return  Activity提供的功能实现
   */
  protected abstract P createPresenter();

  protected P presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = createPresenter();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
  }
}
