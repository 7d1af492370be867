package com.torsavel.hs.core;

import android.util.Log;

import b.a.k_2;
import b.a.p;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.ApiService;
import com.torsavel.hs.network.vo.HttpBase;

import java.util.concurrent.TimeUnit;

/**
 * Holds a view reference and the presenter's subscriptions; detachView ends both.
 */
public class BasePresenter<V> {
  private static final String TAG = BasePresenter.class.getSimpleName();

  public V view;

  protected ApiService apiService;

  private b.a.c.b_2 disposables;

  public BasePresenter(V view) {
    // attachView also fetches apiService, so both construction and reattachment set it.
    attachView(view);
  }

  public String getString2(int stringId) {
    // Uses the application context, so this works even after the view is detached.
    return HSApplication.getAppContext().getResources().getString(stringId);
  }

  /**
   * 添加订阅关系
   * @param disposable  rx disposable 对象
   */
  public final void addDisposable(final b.a.c.c_2 disposable) {
    if (disposables == null) {
      disposables = new b.a.c.b_2();
    }
    disposables.a(disposable);
  }

  protected final <T> void request(final k_2<HttpBase<T>> single,
                                   final ApiCallback<T> callback) {
    // A delay of 0 means no wait before the request.
    request(single, callback, 0);
  }

  protected final <T> void request(final k_2<HttpBase<T>> single,
                                   final ApiCallback<T> callback,
                                   int delayInMilSecond) {
    if (disposables == null) {
      disposables = new b.a.c.b_2();
    }
    // With a null callback nothing is subscribed and the error is only logged.
    if (callback == null) {
      Log.e(TAG, "callback can not be null");
      return;
    }

    // The delay is in milliseconds, as TimeUnit.MILLISECONDS states.
    final b.a.c.c_2 disposable = single
        .e(delayInMilSecond, TimeUnit.MILLISECONDS)
        .a(this.<HttpBase<T>>applySchedulers())
        .b(new b.a.f.g<HttpBase<T>>() {
          @Override
          public void accept(HttpBase<T> tHttpResult) throws Exception {
            // Each handler checks view, so results arriving after detachView are dropped instead
            // of delivered.
            if (view != null) {
              callback.handleResponse(tHttpResult);
            }
          }
        }, new b.a.f.g<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            if (view != null) {
              callback.onException(e);
            }
          }
        }, new b.a.f.a_2() {
          @Override
          public void run() throws Exception {
            if (view != null) {
              callback.start();
            }
          }
        });
    disposables.a(disposable);
  }

  public void attachView(V view) {
    this.view = view;
    apiService = ApiClient.getApiService();
  }

  /**
   * 自动进行线程切换
   * @param <T>     数据类型
   * @return        类型转换器
   */
  public final <T> p<T, T> applySchedulers() {
    return new p<T, T>() {
      @Override
      public org.d.b_2<T> a(k_2<T> upstream) {
        return upstream
            .c(b.a.m.a_2.b())
            .a(b.a.a.b.a_2.a());
      }
    };
  }

  public void detachView() {
    // view is cleared before the subscriptions, so any handler running in between is still
    // filtered out.
    this.view = null;
    clearDisposables();
  }

  protected final void clearDisposables() {
    if (disposables != null) { disposables.a(); }
  }
}
