/*
 * Hosts the energy H5 page in a web view inside a pull-to-refresh layout. When the device is
 * offline or a page load fails, an exception view is shown instead, and onAction is its retry. The
 * page calls back through the JsBridge: setReqParam stores the page's parameters and callback id,
 * then callJsIfLoggedIn either answers at once or starts the login screen, whose result comes back
 * through onActivityResult. callJsFunction signs the shared params map and passes it with the
 * stored callback id to window.hsInvokeCalback. initView must run before the other members use
 * webView, and onDestroy releases the web view and disposes the event bus subscription.
 */
package com.torsavel.hs.view.home.energy;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import io.reactivex.disposables.Disposable;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.databinding.FragmentEnergyBinding;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.RequestHelper;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.home.LastingViewFragment;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.lib.view.webview.ErrorWebViewClient;
import com.torsavel.lib.view.webview.JsBridge;
import com.torsavel.lib.view.webview.WebViewProxy;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 能量界面
 */
public class EnergyFragment extends LastingViewFragment<FragmentEnergyBinding, EnergyPresenter> implements EnergyContract.EnergyView {

  /**
   * Request code for the login screen; onActivityResult matches it to send the pending reply to
   * the page.
   */
  private static final int REQUEST_CODE_LOGIN = 0x00B2;

  WebViewProxy webView;
  /**
   * Page address without the common query that NetworkUtils.buildUrl adds; set in initView and
   * reused on every reload.
   */
  String url = "";
  /**
   * Parameters from the latest setReqParam call; callJsFunction adds the token, common fields and
   * sign to this same map before sending it.
   */
  HashMap<String, String> params = new HashMap<>();
  /**
   * Callback id that the page passed to setReqParam, sent back so the page can match the reply.
   */
  String callbackId = "";

  /**
   * Set only by the first call that is visible while offline; a visible call while online leaves
   * it false, so a later offline one still shows the exception view.
   */
  private boolean hasLoaded = false;
  private Disposable eventSubscription = null;

  private PtrHandler ptrHandler = new PtrDefaultHandler() {

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

      if (webView != null) {
        // Waits 1000 ms before checking the network; the header is not closed here but by
        // showSuccess in onPageFinished once the reload ends.
        webView.getWebView().postDelayed(() -> {
          if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView().dismiss();
            getExceptionView().show(getChildFragmentManager(), getExceptionLayoutId(), 0).setListener(EnergyFragment.this);
          } else {
            webView.loadUrl(NetworkUtils.buildUrl(url));
          }
        }, 1000);
      }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      // Pull-down starts only when the web view cannot scroll further up, so normal page scrolling
      // is not taken over by the refresh gesture.
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView.getWebView(), header);
    }
  };

  /**
   * Retry handler for the exception view: offline re-shows it, online reloads the page.
   */
  @Override
  public void onAction() {
    if (!AndroidUtils.isNetworkConnected()) {
      getExceptionView().dismiss();
      getExceptionView().show( getChildFragmentManager(), getExceptionLayoutId(), 0);
    } else {
      webView.loadUrl(NetworkUtils.buildUrl(url));
    }
  }

  @Override
  public void initView() {
    // The handler is bound before webView exists, which is why onRefreshBegin checks webView for
    // null.
    bindPtrHandler();
    url = ApiClient.retrofit.baseUrl() + "/peanut/energy.html";
    // The exception view is shown when offline, but the web view below is still built and starts
    // loading.
    if (!AndroidUtils.isNetworkConnected()) {
      getExceptionView().dismiss();
      getExceptionView().show(getChildFragmentManager(), getExceptionLayoutId(), 0).setListener( this);
    }

    webView = WebViewProxy.newBuilder(binding.webLayout)
        .setWebViewClient(createWebViewClient())
        .setJsBridge(createJsBridge())
        .setUrl(NetworkUtils.buildUrl(url))
        .build();

    subscribeEventBus();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_energy;
  }

  @Override
  public void onNightModeChanged() {
    if (null != webView) {
      webView.loadUrl(NetworkUtils.buildUrl(url));
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return createEnergyPresenter();
  }

  @Override
  protected int getExceptionLayoutId() {
    return R.id.fl_exception_layout;
  }

  protected EnergyPresenter createEnergyPresenter() {
    return new EnergyPresenter(this);
  }

  private void bindPtrHandler() {
    binding.swipeLayout.setPtrHandler(ptrHandler);
  }

  @Override
  public boolean canGoBack() {

    // Consumes the back press while the H5 page has history, returning true after going back;
    // otherwise the base class decides.
    if (webView != null) {

      // 返回 h5 中的上一页
      if (webView.getWebView().canGoBack()) {
        webView.getWebView().goBack();
        return true;
      }
    }

    return super.canGoBack();
  }

  @NonNull
  private ErrorWebViewClient createWebViewClient() {
    return new ErrorWebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.i("EnergyFragment -> shouldOverrideUrlLoading ~~>" + url);
        // Links with any scheme other than http or https go to the app router, and returning true
        // keeps the web view from loading them.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
          RouterHelper.routeUri(getActivity(), url, null);
          return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
      }

      @Override
      public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.d("EnergyFragment -> onHsWebViewClientReceivedError: " + failingUrl);
        // Errors can arrive after the fragment is detached, when getChildFragmentManager would
        // throw, so they are dropped then.
        if (isAdded()) {
          getExceptionView().dismiss();
          // The last show argument is 0 when offline and 3 when online, so the two causes get
          // different exception views.
          if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView().setListener(EnergyFragment.this).show(getChildFragmentManager(), getExceptionLayoutId(), 0);
          } else {
            getExceptionView().setListener(EnergyFragment.this).show(getChildFragmentManager(), getExceptionLayoutId(), 3);
          }
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        LogUtils.d("EnergyFragment -> onPageFinished: ");
        super.onPageFinished(view, url);
        getExceptionView().dismiss();
        if (binding != null) {
          // Posted so that showSuccess runs from the layout's message queue rather than inside the
          // page callback.
          binding.swipeLayout.post(() -> {
            binding.swipeLayout.showSuccess();
          });
        }
      }
    };
  }

  @NonNull
  @WorkerThread
  private JsBridge createJsBridge() {
    // JavascriptInterface methods are called on a web view background thread, so the methods below
    // switch to the UI thread before touching the web view or fields.
    return new JsBridge() {

      // 页面加载完成的通知在此不作处理
      @Override
      @JavascriptInterface
      public void notifyPageFinish() {
      }

      @SuppressWarnings("unused")
      @JavascriptInterface
      public void onTouchSlide(final String type) {
        LogUtils.d("EnergyFragment -> onTouchSlide: " + type);
        getActivity().runOnUiThread(() -> {
          // Prefixing an empty string turns null into "null", so only "1" stops the parent layout
          // from intercepting touches; any other value, null included, gives them back.
          if ("1".equals("" + type)) {
            webView.getWebView().requestDisallowInterceptTouchEvent(true);
          } else {
            webView.getWebView().requestDisallowInterceptTouchEvent(false);
          }
        });
      }


      @SuppressWarnings("unused")
      @JavascriptInterface
      public void setReqParam(String param, String callbackId) {
        getActivity().runOnUiThread(() -> {
          EnergyFragment.this.callbackId = callbackId;
          // A fresh map per call drops earlier keys; if parsing fails partway, the keys read so
          // far stay and the reply still goes out.
          params = new HashMap<>();
          try {
            JSONObject jsonObject = new JSONObject(param);
            for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
              String key = iterator.next();
              String value = jsonObject.getString(key);
              if (key.equals("content")) {
                value = value.replaceAll("\"", "\\\"");
              }
              params.put(key, value);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }

          callJsIfLoggedIn();
        });
      }
    };
  }

  /**
   * When not logged in, the reply waits for the login screen's result, which onActivityResult
   * handles.
   */
  final void callJsIfLoggedIn() {
    if (UserManager.isLogin()) {
      callJsFunction(true);
    } else {
      startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_CODE_LOGIN);
    }
  }

  private void callJsFunction(boolean isLogin) {
    String token = UserManager.getUser().getAccessToken();
    // Order matters: the token, app key and common params go in first so that the signature covers
    // them, and sign is added only afterwards, so it is not part of its own input.
    params.put("access_token", token);
    params.put("app_key", "android_phone_client");

    params.putAll(RequestHelper.buildCommonParams());
    String signParam = RequestHelper.signParams(params);

    params.put("sign", signParam);

    JSONObject paramsJson = new JSONObject();
    try {
      Iterator<String> iterator = params.keySet().iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = params.get(key);
        paramsJson.put(key, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // JSONObject.quote turns the id and the serialized params into JavaScript string literals with
    // quotes escaped, so the page receives the params as a JSON string, not an object; when not
    // logged in, the first argument is an empty string.
    String quotedCallbackId = JSONObject.quote(callbackId);
    String jsString = isLogin
        ? "javascript:window.hsInvokeCalback(" + JSONObject.quote(paramsJson.toString()) + ", " + quotedCallbackId + ");"
        : "javascript:window.hsInvokeCalback('', " + quotedCallbackId + ");";

    // 脚本中含有 access_token，日志里只记录回调 id
    LogUtils.d("EnergyFragment -> callJsFunction exec, callbackId: " + callbackId);
    webView.evaluateJavascript(jsString);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtils.d("EnergyFragment -> onActivityResult: " + requestCode);
    // Request code 161 injects the game token; the login code replies to the page whether or not
    // login succeeded, and includes the params only if it did.
    if (requestCode == 161) {
      injectGameToken();
    } else if (requestCode == REQUEST_CODE_LOGIN) {
      callJsFunction(UserManager.isLogin());
    }
  }

  private void subscribeEventBus() {
    // Disposing any earlier subscription first keeps repeated initView calls from stacking
    // subscribers.
    unsubscribeEventBus();
    eventSubscription = RxBus.getInstance()
        .toObservable(EventBus.class)
        .subscribe(EventBusConsumer.getInstance());
  }

  private void unsubscribeEventBus() {
    if (eventSubscription != null) {
      eventSubscription.dispose();
    }
  }

  private void injectGameToken() {
    // The access token is written inside single quotes in the script.
    String jsString = "javascript:var GameController = window['GameController']; GameController.setToken('"
        + UserManager.getUser().getAccessToken() + "');";
    webView.evaluateJavascript(jsString);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    webView.release();
    unsubscribeEventBus();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    LogUtils.d("EnergyFragment -> setUserVisibleHint: " + isVisibleToUser);
    if (isVisibleToUser && !hasLoaded && !AndroidUtils.isNetworkConnected()) {
      hasLoaded = true;
      onAction();
    }
  }
}
