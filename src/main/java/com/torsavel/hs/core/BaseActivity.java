/*
 * Base activity that owns a CompositeDisposable, created on first use, for its RxJava
 * subscriptions and clears it in onDestroy. After that, requests started through request or
 * addDisposable no longer deliver results. request subscribes on the IO scheduler, delivers on the
 * main thread, and forwards each response, error and completion to the ApiCallback. The class also
 * tells ActivityHelper when the activity is created and reports pause and resume to the analytics
 * agent MobclickAgent.
 */
package com.torsavel.hs.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Flowable;

import com.umeng.analytics.MobclickAgent;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.ApiService;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.lib.helper.ActivityHelper;

public class BaseActivity extends UiActivity {

  private static final String TAG = BaseActivity.class.getSimpleName();

  public ApiService apiService;

  private io.reactivex.disposables.CompositeDisposable disposables;

  public BaseActivity() {
    // apiService is set in the constructor, before onCreate, so subclasses can use it in any
    // lifecycle callback.
    apiService = ApiClient.getApiService();
  }

  protected final void addDisposable(final io.reactivex.disposables.Disposable disposable) {
    if (disposables == null) {
      // The container is created only on first use, so an activity that never subscribes never
      // allocates one.
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(disposable);
  }

  protected final <T> void request(final Flowable<HttpBase<T>> single,
                                   final ApiCallback<T> callback) {
    if (disposables == null) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    // A null callback is only logged. The Flowable is never subscribed, so no request is made.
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
            // This is the onComplete action, so callback.start() runs after the stream finishes,
            // not when it begins.
            callback.start();
          }
        });
    // Tracking the subscription lets clearDisposables cancel a request that is still running.
    disposables.add(disposable);
  }

  protected final void clearDisposables() {
    if (disposables != null) {
      // clear disposes every subscription it tracks but keeps the container usable for later
      // additions.
      disposables.clear();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityHelper.getInstance(this).onActivityCreated();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing the subscriptions on destroy stops pending results from reaching a destroyed
    // activity.
    clearDisposables();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
