/*
 * Base presenter that holds a view reference, an ApiService and a CompositeDisposable created on
 * first use. request can delay the response, moves work to the IO scheduler and results to the
 * main thread through applySchedulers, and forwards each event to the ApiCallback only while a
 * view is attached. detachView clears the view and the subscriptions, so no callback runs after
 * it; attachView sets a view again and fetches apiService again. String lookups use the
 * application context, so they work even without a view.
 */
package com.torsavel.hs.core;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.ApiService;
import com.torsavel.hs.network.vo.HttpBase;

import java.util.concurrent.TimeUnit;

public class BasePresenter<V> {
  private static final String TAG = BasePresenter.class.getSimpleName();

  public V view;

  protected ApiService apiService;

  private io.reactivex.disposables.CompositeDisposable disposables;

  public BasePresenter(V view) {
    attachView(view);
  }

  /**
   * Reads from the application context rather than the view, so this still works after detachView.
   */
  public String getString2(int stringId) {
    return HSApplication.getAppContext().getResources().getString(stringId);
  }

  /**
   * Delegates to getString2, so both return the same string for the same id.
   */
  public String getString(int stringId) {
    return getString2(stringId);
  }

  /**
   * 添加订阅关系
   * @param disposable  rx disposable 对象
   */
  public final void addDisposable(final io.reactivex.disposables.Disposable disposable) {
    if (disposables == null) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(disposable);
  }

  protected final <T> void request(final Flowable<HttpBase<T>> single,
                                   final ApiCallback<T> callback) {
    // A delay of 0 means results are passed on as soon as they arrive.
    request(single, callback, 0);
  }

  protected final <T> void request(final Flowable<HttpBase<T>> single,
                                   final ApiCallback<T> callback,
                                   int delayInMilSecond) {
    if (disposables == null) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    if (callback == null) {
      Log.e(TAG, "callback can not be null");
      return;
    }

    // delay shifts each response and the completion by delayInMilSecond ms. For example, 300 makes
    // a response arrive 300 ms after the server replies. Errors are passed on without waiting.
    final io.reactivex.disposables.Disposable disposable = single
        .delay(delayInMilSecond, TimeUnit.MILLISECONDS)
        .compose(this.<HttpBase<T>>applySchedulers())
        .subscribe(new io.reactivex.functions.Consumer<HttpBase<T>>() {
          @Override
          public void accept(HttpBase<T> tHttpResult) throws Exception {
            // While no view is attached, events are dropped, so the callback never reaches a
            // detached view.
            if (view != null) {
              callback.handleResponse(tHttpResult);
            }
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            if (view != null) {
              callback.onException(e);
            }
          }
        }, new io.reactivex.functions.Action() {
          @Override
          public void run() throws Exception {
            if (view != null) {
              callback.start();
            }
          }
        });
    disposables.add(disposable);
  }

  /**
   * The constructor also calls this. Attaching a view after detachView does not restart requests
   * that were cleared.
   */
  public void attachView(V view) {
    this.view = view;
    apiService = ApiClient.getApiService();
  }

  /**
   * 自动进行线程切换
   * @param <T>     数据类型
   * @return        类型转换器
   */
  public final <T> FlowableTransformer<T, T> applySchedulers() {
    // Each call builds a new transformer. Use it with compose so any Flowable gets the same
    // IO-to-main thread switch that request uses.
    return new FlowableTransformer<T, T>() {
      @Override
      public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
        return upstream
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      }
    };
  }

  public void detachView() {
    this.view = null;
    // Clearing keeps the container, so the presenter can issue new requests after attachView.
    clearDisposables();
  }

  protected final void clearDisposables() {
    if (disposables != null) { disposables.clear(); }
  }
}
