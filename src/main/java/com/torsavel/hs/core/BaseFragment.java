/*
 * Base fragment with the same request helper and lazily created CompositeDisposable as the base
 * activity. It adds a reusable loading dialog and registers itself with NightModeManager. request
 * subscribes on IO, delivers on the main thread and forwards each event to the ApiCallback,
 * tracking the subscription so that onDestroy can cancel it. onDestroy also dismisses and drops
 * the dialog and unregisters the listener that onCreate added.
 */
package com.torsavel.hs.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import io.reactivex.Flowable;

import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.utils.image.NightModeListener;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.widget.dialog.NetProgressDialog;

public class BaseFragment extends Fragment implements NightModeListener {

  private static final String TAG = BaseFragment.class.getSimpleName();

  private io.reactivex.disposables.CompositeDisposable disposables;

  private NetProgressDialog loadingDialog = null;

  protected final void addDisposable(final io.reactivex.disposables.Disposable disposable) {
    if (disposables == null) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    // The container is created on first use, and request creates it the same way.
    disposables.add(disposable);
  }

  protected final <T> void request(final Flowable<HttpBase<T>> single,
                                   final ApiCallback<T> callback) {
    if (disposables == null) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    // A null callback is only logged, and the Flowable is never subscribed.
    if (callback == null) {
      Log.e(TAG, "callback can not be null");
      return;
    }

    final io.reactivex.disposables.Disposable disposable = single
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<HttpBase<T>>() {
          @Override
          public void accept(HttpBase<T> tHttpResult) throws Exception {
            callback.handleResponse(tHttpResult);
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            callback.onException(e);
          }
        }, new io.reactivex.functions.Action() {
          @Override
          public void run() throws Exception {
            // This is the onComplete action, so start() runs after the stream ends.
            callback.start();
          }
        });
    disposables.add(disposable);
  }

  protected final void showLoading(final String msg, final boolean cancelable) {
    // Shows the dialog with no cancel listener.
    showLoading(msg, cancelable, null);
  }

  /**
   * The dialog is created once from the current context and then reused. Each call gives it this
   * call's message, listener and cancelability before showing it.
   */
  protected final void showLoading(final String msg, final boolean cancelable,
                                   final DialogInterface.OnCancelListener listener) {
    if (loadingDialog == null) {
      loadingDialog = NetProgressDialog.create(getContext());
    }
    loadingDialog
        .withTag(msg)
        .withOnCancelListener(listener)
        .withCancelable(cancelable)
        .show();
  }

  protected final void showLoading(final String msg) {
    // The dialog defaults to cancelable.
    showLoading(msg, true);
  }

  protected final void clearDisposables() {
    if (disposables != null) { disposables.clear(); }
  }

  public final void dismissLoading() {
    if (loadingDialog != null) { loadingDialog.dismiss(); }
  }

  /**
   * fragment是否需要懒加载数据
   */
  public boolean needsLazyLoad() { return false; }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with removeListener in onDestroy, so the manager never keeps a reference to a
    // destroyed fragment.
    NightModeManager.getInstance().addListener(this);
  }

  @Override
  public void onNightModeChanged() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    clearDisposables();
    dismissLoading();
    // Dropping the reference means a later showLoading builds a new dialog instead of reusing the
    // old one.
    loadingDialog = null;
    NightModeManager.getInstance().removeListener(this);
  }

}
