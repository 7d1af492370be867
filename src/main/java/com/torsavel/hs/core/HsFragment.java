/*
 * Base fragment that creates its presenter and exception-view helper in onAttach and inflates its
 * data binding in onCreateView, then calls initViews. As the presenter's MessageView, it shows
 * error pages through the child FragmentManager in the container given by getExceptionContainerId.
 * The presenter is detached when the view is destroyed, and the helper is dismissed when the
 * fragment is destroyed.
 */
package com.torsavel.hs.core;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.widget.exception.ExceptionActionListener;
import com.torsavel.hs.view.widget.exception.ExceptionViewHelper;

public abstract class HsFragment<B extends ViewDataBinding, P extends BasePresenter>
    extends BaseFragment implements MessageView, ExceptionActionListener {

  public B binding;
  public P presenter;

  ExceptionViewHelper exceptionView;

  @Override
  public void showToast(String msg) {
    ToastUtils.showToastMessage(msg);
  }

  @Override
  public void showExceptionPage(int errorCode) {
    // With the default id of -1, errors show no page.
    if (getExceptionContainerId() == -1) {
      return;
    }
    exceptionView.dismiss();
    // Error code 1281 shows the page with type 0; every other code uses type 3.
    if (errorCode == 1281) {
      exceptionView
          .setListener(this)
          .show(getChildFragmentManager(), getExceptionContainerId(), 0);
    } else {
      exceptionView
          .setListener(this)
          .show(getChildFragmentManager(), getExceptionContainerId(), 3);
    }
  }

  @Override
  public void onAction() {}

  public void initViews() {}

  /**
   * 请求异常时，异常布局的容器，默认为-1（不显示异常布局）
   * @return  容器的资源id
   */
  protected int getExceptionContainerId() {
    return -1;
  }

  public void removeExceptionViewOnUiThread() {
    // The runnable is posted through the host activity, so its views change only on the UI thread.
    getActivity().runOnUiThread(FragmentExceptionRemover.create(this));
  }

  protected final ExceptionViewHelper getExceptionView() {
    return exceptionView;
  }

  @Override
  public void onAttach(Context context) {
    // The presenter and helper are created before super.onAttach, so both exist before any later
    // lifecycle callback.
    presenter = createPresenter();
    exceptionView = ExceptionViewHelper.create();
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    // initViews runs after binding is assigned, so overrides can use binding.
    initViews();
    return binding.getRoot();
  }

  /**
   * fragment的根布局id
   * @return  布局id
   */
  protected abstract int getLayoutId();

  /**
   * 具体的Presenter实现，要子类去完成
   * @return  Fragment提供的功能实现
   */
  protected abstract P createPresenter();

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (exceptionView != null) {
      exceptionView.dismiss();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching here stops results once the fragment's view is gone, even if the fragment itself
    // remains.
    if (presenter != null) {
      presenter.detachView();
    }
  }
}
