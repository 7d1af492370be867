/*
 * Base activity that inflates its layout through data binding, creates its presenter and an
 * exception-view helper in onCreate, and serves as the presenter's MessageView. A presenter's
 * errors arrive at showExceptionPage, which shows the helper's page in the container given by
 * getExceptionContainerId. removeExceptionView takes the page down on the UI thread. onDestroy
 * detaches the presenter and dismisses the helper.
 */
package com.torsavel.hs.core;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.UiThread;

import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.widget.exception.ExceptionActionListener;
import com.torsavel.hs.view.widget.exception.ExceptionViewHelper;

public abstract class HsActivity<B extends ViewDataBinding, P extends BasePresenter>
      extends BaseActivity implements MessageView, ExceptionActionListener {

  public B binding;
  public P presenter;

  ExceptionViewHelper exceptionView;

  @Override
  public void showToast(String msg) {
    ToastUtils.showToastMessage(msg);
  }

  @Override
  public void showExceptionPage(int errorCode) {
    // Subclasses opt in by returning a container id. With the default of -1, errors show no page.
    if (getExceptionContainerId() == -1) {
      return;
    }
    // Dismissing first means that when errors repeat, only one page is shown.
    exceptionView.dismiss();
    // Error code 1281 shows the page with type 0; every other code uses type 3.
    if (errorCode == 1281) {
      exceptionView
          .setListener(this)
          .show(getSupportFragmentManager(), getExceptionContainerId(), 0);
    } else {
      exceptionView
          .setListener(this)
          .show(getSupportFragmentManager(), getExceptionContainerId(), 3);
    }
  }

  public final ExceptionViewHelper getExceptionView() {
    return exceptionView;
  }

  @Override
  public void onAction() {}

  @UiThread
  public void removeExceptionView() {
    // Posting the runnable lets this be called from a non-UI thread.
    runOnUiThread(ExceptionRemover.create(this));
  }

  /**
   * 请求异常时，异常布局的容器，默认为-1（不显示异常布局）
   * @return  容器的资源id
   */
  protected int getExceptionContainerId() {
    return -1;
  }

  /**
   * 具体的Presenter实现，要子类去完成
   * @return  Activity提供的功能实现
   */
  protected abstract P createPresenter();

  /**
   * activity的根布局id
   * @return  根布局id
   */
  protected abstract int getLayoutId();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is assigned before createPresenter, so a presenter can already use it when it is
    // created.
    binding = DataBindingUtil.setContentView(this, getLayoutId());
    presenter = createPresenter();
    exceptionView = ExceptionViewHelper.create();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
    if (exceptionView != null) {
      exceptionView.dismiss();
    }
  }
}
