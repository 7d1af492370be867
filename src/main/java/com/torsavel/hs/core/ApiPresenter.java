/*
 * Adds request helpers for presenters whose view can show toasts and error pages. Each helper
 * wraps the caller's ResultCallback in an ApiCallback and passes it to the inherited request,
 * which runs the call on the IO scheduler and delivers results on the main thread. Successful data
 * always goes to callback.onResult. The overloads differ only in where errors go: to the view,
 * entirely to an ApiErrorCallback, or split between an ApiErrorCallback and an ApiErrorListener.
 */
package com.torsavel.hs.core;

import io.reactivex.Flowable;

import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;
import com.torsavel.hs.network.ApiErrorListener;
import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.HttpBase;

public class ApiPresenter<V extends MessageView> extends BasePresenter<V> {

  public ApiPresenter(V view) {
    super(view);
  }

  /**
   * 调用接口的便利方法
   * @param single  接口生成器
   * @param callback  接口请求结果回调
   * @param <T> 业务数据
   */
  protected final <T> void requestApi(final Flowable<HttpBase<T>> single, final ResultCallback<T> callback) {
    // A delay of 0 means the response reaches the callback as soon as it arrives.
    requestApi(single, callback, 0);
  }

  /**
   * A non-zero delay holds the response back, for example 500 holds it for half a second. Errors
   * are sent to the view.
   */
  protected final <T> void requestApi(final Flowable<HttpBase<T>> single, final ResultCallback<T> callback, int delayInMilSecond) {
    request(single,
            new ApiCallback<T>() {
                    @Override
                    public void onError(ApiError error) {
                        //添加对ok还是error的错误显示
                        if(error.isServerError()){
                            view.showToast(error.getMessage());
                        }
                        // This runs for every error, not only for server errors. A server error
                        // therefore gets both a toast and the error page.
                        view.showExceptionPage(error.getErrorCode());
                    }

                    @Override
                    public void onSuccess(T t) {
                        callback.onResult(t);
                    }
            },
        delayInMilSecond);
  }

  /**
   * 特殊错误处理，统一处理
   * @param single  接口生成器
   * @param callback  接口请求结果回调
   * @param errorCallback  特殊的错误回调
   * @param <T> 业务数据
   */
  protected final <T> void requestApi(final Flowable<HttpBase<T>> single, final ResultCallback<T> callback, final ApiErrorCallback errorCallback) {
    // This overload passes no delay, so the delay is 0. The view shows neither a toast nor a page:
    // every error goes to errorCallback.
    request(single, new ApiCallback<T>() {
      @Override
      public void onSuccess(T t) {
        callback.onResult(t);
      }

      @Override
      public void onError(ApiError error) {
        errorCallback.onRequestError(error);
      }
    });
  }

  /**
   * 特殊错误处理，业务相关和业务无关的错误处理分别处理
   * @param single  接口生成器
   * @param callback  接口请求结果回调
   * @param errorCallback 特殊的错误回调
   * @param errorListener 普通的错误回调
   * @param <T> 业务数据
   */
  protected final <T> void requestApi(final Flowable<HttpBase<T>> single,
                                 final ResultCallback<T> callback,
                                 final ApiErrorCallback errorCallback,
                                 final ApiErrorListener errorListener) {
    request(single, new ApiCallback<T>() {
      @Override
      public void onSuccess(T t) {
        callback.onResult(t);
      }

      @Override
      public void onError(ApiError error) {
        // This is the same isServerError test that the view-based overload uses to decide whether
        // to show a toast.
        if (error.isServerError()) {
          errorCallback.onRequestError(error);
        } else {
          errorListener.onApiError(error);
        }
      }
    });
  }
}
