/*
 * Base fragment that creates its presenter in the onAttach(Activity) overload and detaches it when
 * its view is destroyed, which clears the presenter's pending requests.
 */
package com.torsavel.hs.core;

import android.app.Activity;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment{

  /**
   * 具体的Presenter实现，要子类去完成
   * @return  Fragment提供的功能实现
   */
  protected abstract P createPresenter();

  protected P presenter;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    presenter = createPresenter();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (presenter != null) {
      presenter.detachView();
    }
  }
}
