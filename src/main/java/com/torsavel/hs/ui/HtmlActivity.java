/*
 * Hosts a WebView that shows either an inline web page or a relay game home page. The mode comes
 * from the "state" extra, but a link that starts with one of the relay URLs always overrides it.
 * The static launch overloads pack the extras, and onCreate and onNewIntent read them and load the
 * link. Most navigation goes through loadUrl, which keeps its own URL history and index; exit uses
 * these to step back. HtmlWebViewClient, HtmlWebChromeClient and HtmlJsInterface call back into
 * this class's package-visible methods and write its fields (mLoadUrl, mIsLoadError, headerMap,
 * the lock and completion flags), so those members are shared state across all four classes.
 */
package com.torsavel.hs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.common.HSClientJavaScript;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UserEventListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlActivity extends BaseFragmentActivity implements AccountCallback, UserEventListener {
    //当前是否正在进行初始加载状态
    private boolean isRelayInit = true;
    /**
     * URLs loaded with addHistory set, oldest first. An entry is not appended if it equals the
     * last one, so loading the same page twice in a row does not grow the list.
     */
    private List<String> history = new LinkedList<String>();
    /**
     * Index of the current history entry. It stays -1 until the first non-empty load, and loadUrl
     * then always sets it to the last position.
     */
    private int curIndex = -1;

    /**
     * Tab index passed to MainActivity.launch when a page opened from a browser is closed.
     */
    private int mMainIndex = 0;
    private ViewGroup mRightLayout;
    private View mTitleBar;

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward, so a repeat launch
     * arrives through onNewIntent rather than creating a second screen.
     */
    public static void launch(Context context, String title, String url, int state) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        intent.putExtra("state", state);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void launch(Context context, String title, String url, String come, int state) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        intent.putExtra("come", come);
        intent.putExtra("state", state);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * When isClearTask is set, FLAG_ACTIVITY_NEW_TASK is added, which Android requires when
     * context is not an Activity. The fromexternal extra later decides whether leaving this screen
     * relaunches MainActivity.
     */
    public static void launch(Context context, String title, String url, int state, boolean isClearTask, boolean isFromExternal) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        intent.putExtra("state", state);
        intent.putExtra("fromexternal", isFromExternal);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (isClearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The position and tabCateId extras feed only the banner branch of
     * HtmlJsInterface.notifyStatistics.
     */
    public static void launch(Context context, String title, String url, String come, int position, String tabCateId, int state, boolean isClearTask, boolean isFromExternal) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        intent.putExtra("state", state);
        intent.putExtra("come", come);
        intent.putExtra("position", position);
        intent.putExtra("tabCateId", tabCateId);
        intent.putExtra("fromexternal", isFromExternal);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (isClearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * mainIndex and browserOpen are read by exit to pick the MainActivity tab to return to.
     */
    public static void launch(Context context, String title, String url, int mainIndex, int state, boolean mIsBrowserOpen, boolean isClearTask, boolean isFromExternal) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        intent.putExtra("state", state);
        intent.putExtra("mainIndex", mainIndex);
        intent.putExtra("browserOpen", mIsBrowserOpen);
        intent.putExtra("fromexternal", isFromExternal);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (isClearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    WebView mWebView;

    /**
     * Starting link after CommonUtils.normalizeUrl. Relay pages also hand it to the page as the
     * share location.
     */
    String mLink;
    /**
     * "phs" selects the stay-time and topic statistics paths, an empty value selects plain event
     * reporting, and any other value selects banner reporting.
     */
    String mCome = "";
    /**
     * Stays -1 until notifyStatistics sees a topic_id without a story_id, and keeps that value
     * afterwards.
     */
    int mTopicId = -1;
    /**
     * Last URL handed to the WebView. loadUrl writes it, and so does HtmlWebViewClient when it
     * intercepts a link.
     */
    String mLoadUrl;
    int mBannerPosition = 0;
    String mTabCateId = "0";
    boolean isFromExternal = false;

    public static final int STATE_INLINE_WEBVIEW = 0;
    public static final int STATE_RELAY_HOME = 1;
    public int mState;

    /**
     * Set by the page's load-complete call; only after that does exit forward back presses to the
     * game controller.
     */
    boolean isJLPageLoadCompleted = false;
    private boolean isJLPageLoadNetworkError = false;
    /**
     * Starts locked. While the page reports itself unlocked, exit lets the page handle back
     * through window.commonExit.
     */
    boolean isJLPageLocked = true;

    private ProgressBar mProgressBar;
    private ImageView mTitleBack;
    private ViewGroup mErrorlayout;

    private boolean isBrowserOpen = false;
    TextView mTitleCenterView;
    String mTitleName;
    /**
     * Name of the page function that callJsFunction passes back to window.hsInvokeCalback.
     */
    String mCallBackName;
    private ImageView mTitleMenu;
    /**
     * Pairs the start and end stay-time events so that each start is followed by at most one end.
     */
    boolean isStartRecordStayTime = false;
    /**
     * Replaced by HtmlJsInterface.setReqParam with the page's request fields; callJsFunction then
     * adds the token, app key and sign.
     */
    HashMap<String, String> headerMap = new HashMap<String, String>();

    /**
     * Reads the launch extras, builds the title bar and WebView, wires the bridge and clients,
     * then loads the link. The order matters: setTitleView needs the final mState, and
     * onModeModifyListener needs the title views and the WebView to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Any exception while reading extras is swallowed and the remaining fields keep their
        // defaults. Missing string extras come back null, so mCome and mTabCateId may be null;
        // later code tests them with TextUtils.isEmpty.
        try {
            mTitleName = intent.getStringExtra("title");
            mLink = intent.getStringExtra("link");
            mLink = CommonUtils.normalizeUrl(mLink);
            mCome = intent.getStringExtra("come");
            // The default of -1 replaces the field's initial 0 when no position is passed.
            mBannerPosition = intent.getIntExtra("position", -1);
            mTabCateId = intent.getStringExtra("tabCateId");
            mState = intent.getIntExtra("state", STATE_INLINE_WEBVIEW);
            mMainIndex = intent.getIntExtra("mainIndex", 0);
            isBrowserOpen = intent.getBooleanExtra("browserOpen", false);
            isFromExternal = intent.getBooleanExtra("fromexternal", false);
        } catch (Exception ignore) {
        }
        // A relay link forces relay mode whatever state the caller passed.
        if (!TextUtils.isEmpty(mLink) && (mLink.startsWith(ApiUrls.relayIndexUrl) || mLink.startsWith(ApiUrls.relaySolitaireUrl)))
            mState = STATE_RELAY_HOME;
        //根据mState来判断展示方式
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_html, null);
        // setTitleView must run here, after mState is final, because in relay mode it hides the
        // whole title bar.
        setContentView(rootView);
        setTitleView(rootView);
        buildSsoHandler();
        mErrorlayout = (ViewGroup) findView(rootView, R.id.network_error_layout);
        mWebView = (WebView) findView(rootView, R.id.webview);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        CommonUtils.initWebView(this, mWebView);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置文本字体大小为系统正常文本字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        // Zoom is turned off outside inline mode only.
        if (mState != STATE_INLINE_WEBVIEW)
            webSettings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= 17) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The chrome client drives the progress indicator and title, and the view client handles
        // page start, finish, errors and link interception.
        mWebView.setWebChromeClient(new HtmlWebChromeClient(this));
        mWebView.setWebViewClient(new HtmlWebViewClient(this));
        HtmlJsInterface jsInterface = new HtmlJsInterface(this);
        HSClientJavaScript hsClientJS = new HSClientJavaScript();
        hsClientJS.setListener(jsInterface);
        // Page scripts call window.HSClient; the HSClientJavaScript object has HtmlJsInterface set
        // as its listener.
        mWebView.addJavascriptInterface(hsClientJS, "HSClient");
        // Applies the current theme colours. History is still empty at this point, so nothing is
        // reloaded yet.
        onModeModifyListener();
        if (mState == STATE_INLINE_WEBVIEW) {
            if (!TextUtils.isEmpty(mLink)) {
                loadUrl(mLink, true);
            } else {
                // An inline launch without a link shows a message telling the user that the app
                // version is too old to view the topic page.
                showEmptyLayout("您当前版本过低，请升级查看专题页面");
            }
        } else {
            //默认接龙首页
            isRelayInit = true;
            // In relay mode an empty link is passed through, and loadUrl then does nothing.
            loadUrl(mLink, true);
            //请求小红点
            requestPollingDot();
        }


    }

    /**
     * A repeat launch of the running screen. History is cleared first so back presses cannot
     * return to the previous link's pages. Only title, link and state are read again; mCome,
     * position and the other extras keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        history.clear();
        mTitleName = intent.getStringExtra("title");
        mLink = intent.getStringExtra("link");
        mLink = CommonUtils.normalizeUrl(mLink);
        mState = intent.getIntExtra("state", STATE_INLINE_WEBVIEW);
        if (!TextUtils.isEmpty(mLink) && (mLink.startsWith(ApiUrls.relayIndexUrl) || mLink.startsWith(ApiUrls.relaySolitaireUrl)))
            mState = STATE_RELAY_HOME;
        if (mState == STATE_INLINE_WEBVIEW) {
            if (!TextUtils.isEmpty(mLink)) {
                // The error container stays visible and the WebView hidden until onPageFinished
                // calls hideErrorLayout.
                mErrorlayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                // Compared case-insensitively; the same URL as the last load is reloaded in place.
                if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.equalsIgnoreCase(mLink)) {
                    mWebView.reload();
                } else
                    loadUrl(mLink, true);
            } else {
                showEmptyLayout("您当前版本过低，请升级查看专题页面");
            }

        } else {
            // The relay branch also rebuilds the SSO handler and clears the WebView's own back
            // list before loading.
            buildSsoHandler();
            isRelayInit = true;
            mErrorlayout.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mWebView.clearHistory();
            loadUrl(mLink, true);
        }

    }

    private void requestPollingDot() {
        HSApplication app = (HSApplication) getApplication();
        app.sendDotRequest();
    }


    /**
     * Login results from AccountManager.login2 arrive here when this activity is the callback.
     * Type 2 also shows a "login succeeded" toast, and every success reports logged-in to the
     * page.
     */
    @Override
    public void onAccountSuccess(int type, User user) {
        if (type == 2) {
            ToastManager.instance.show("登录成功");

        }
        callJsFunction(true);
    }

    /**
     * Shows a "login failed" toast and tells the page there is no login.
     */
    @Override
    public void onAccountException(int type, int errorCode, String errorMessage) {
        ToastManager.instance.show("登录失败");
        callJsFunction(false);
    }

    @Override
    public void onAccountCancel() {
        //取消按钮点击的时候
        callJsFunction(false);
    }


    /**
     * Joins params with "?" or "&", depending on whether the URL already has a query. Example:
     * "a.html" and "x=1" give "a.html?x=1"; "a.html?t=2" and "x=1" give "a.html?t=2&x=1".
     */
    private String setUrlParams(String url, String params) {
        int index = url.indexOf("?");
        String str = "?";
        if (index != -1) str = "&";
        return url + str + params;
    }

    /**
     * Reached from setReqParam. When the user is logged out, the result comes back later through
     * onAccountSuccess, onAccountException or onAccountCancel, which all end in callJsFunction.
     */
    public void checkLoginAndAttention() {
        if (!UserPreferences.isLoggedIn(this))
            AccountManager.login2(this, this);
        else
            callJsFunction(true);

    }


    /**
     * The sign is computed before the "sign" key is added, so it covers the page fields plus
     * access_token and app_key. The JSON text is placed inside single quotes in the script.
     */
    private void callJsFunction(boolean isLogin) {
        String token = UserPreferences.getUserToken(this);
        headerMap.put("access_token", token);
        headerMap.put("app_key", "android_phone_client");
        String sign = CommonUtils.generateSign(headerMap);
        headerMap.put("sign", sign);
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : headerMap.keySet()) {
                jsonObject.put(key, headerMap.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url;
        if (isLogin) {
            url = "javascript:window.hsInvokeCalback('" + jsonObject.toString() + "', '" + mCallBackName + "');";
        } else {
            // Without a login, the first argument is an empty string and only the callback name is
            // passed.
            url = "javascript:window.hsInvokeCalback('', '" + mCallBackName + "');";
        }
        load(url);
    }


    /**
     * Sends the current HTML mode name to the page; HtmlWebViewClient calls this once a relay page
     * finishes.
     */
    final void callJsSetEditorTheme() {
        String script = "javascript:window.hsSetEditorTheme('" + ModeManager.getCurHtmlMode() + "');";
        load(script);
    }

    /**
     * 处理js请求URL
     *
     * @param url
     * @param addHistory
     */
    final void loadUrl(String url, boolean addHistory) {
        // Empty or null URLs are ignored entirely: no history change, no load and no statistics.
        if (!TextUtils.isEmpty(url)) {
            if (addHistory) {
                if (history.isEmpty() || !url.equals(history.get(history.size() - 1))) {
                    history.add(url);
                }
            }
            // The index points at the last entry even when addHistory is false, so back navigation
            // that reloads an earlier entry must trim history first.
            curIndex = history.size() - 1;
            mWebView.loadUrl(url);
            mLoadUrl = url;

            //从话盛关注进入时统计停留时长
            if (!TextUtils.isEmpty(mCome) && mCome.equals("phs")) {
                if (history.size() == 1 && !isStartRecordStayTime) {
                    isStartRecordStayTime = true;
                    Event mEvent = new Event("CUSTOM_EVENT_PINHUASHENG_FRAGMENT");
                    PushHelper.trackStats(mContext, mEvent);
                } else {
                    if (history.size() == 2 && isStartRecordStayTime) {
                        isStartRecordStayTime = false;
                        Event mEvent = new Event("CUSTOM_EVENT_UNPINHUASHENG_FRAGMENT");
                        PushHelper.trackStats(mContext, mEvent);
                    }
                }
            }
        }
    }


    /**
     * Hands relayUrl to the page's hsInvokeCROSS. The page answers through
     * HtmlJsInterface.notifyInvokeCROSS, which reloads mLoadUrl when the state is 1.
     */
    final void callJsLoadUrl(String standardUrl, String relayUrl) {
        String url = "javascript:window.hsInvokeCROSS('" + relayUrl + "');";
        load(url);
        DebugLog.logVerbose("h5", relayUrl);
    }


    /**
     * Runs a script through mHandler so that callers on the JavaScript bridge thread do not touch
     * the WebView directly. evaluateJavascript exists from KitKat; older versions load the script
     * as a javascript: URL.
     */
    private void load(final String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript(script, null);
                    }
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(script);
                }
            });
        }
    }

    /**
     * The title bar is looked up on the activity and the other views under the inflated root.
     */
    private void setTitleView(View view) {
        mTitleBar = findViewById(R.id.ll_titlebar_item_bar);
        mTitleBack = ((ImageView) findView(view, R.id.title_item_back));
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //专题从浏览器打开，杀死进程后无main
                if (isFromExternal && HSApplication.activityCount() <= 1) {
                    MainActivity.launch(HtmlActivity.this, null);
                }
                if (!TextUtils.isEmpty(mCome) && mCome.equals("phs")) {
                    isStartRecordStayTime = false;
                    Event mEvent = new Event("CUSTOM_EVENT_UNPINHUASHENG_FRAGMENT");
                    PushHelper.trackStats(mContext, mEvent);
                }
                finish();
            }
        });

        mRightLayout = (ViewGroup) findView(view, R.id.title_item_right_layout);
        mTitleMenu = ((ImageView) findView(view, R.id.title_item_right));
        mProgressBar = (ProgressBar) findView(view, R.id.html_progressbar);
        mTitleMenu.setImageResource(ModeManager.drawable_html_reafresh);
        // In inline mode with a link the refresh area is left to the progress handlers; otherwise
        // it is hidden but still takes up space.
        if (mState == STATE_INLINE_WEBVIEW && !TextUtils.isEmpty(mLink)) {
            hideHtmlProgress();
        } else {
            mRightLayout.setVisibility(View.INVISIBLE);
        }
        mTitleCenterView = ((TextView) findView(view, R.id.title_center_view));
        if (!TextUtils.isEmpty(mTitleName)) {
            mTitleCenterView.setText(mTitleName);
        }

        // Relay mode hides the whole title bar, so loading is shown with a dialog instead.
        if (mState == STATE_RELAY_HOME) {
            mTitleBar.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mTitleCenterView.setVisibility(View.GONE);
            mRightLayout.setVisibility(View.GONE);
            mTitleMenu.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Makes showHtmlProgress and hideHtmlProgress act only on a real change, because the chrome
     * client calls them on every progress update.
     */
    private boolean progress = false;

    /**
     * In inline mode the refresh icon is swapped for the spinner and the refresh area stops
     * responding to taps.
     */
    final void showHtmlProgress() {
        if (!progress) {
            progress = true;
            if (mState == STATE_INLINE_WEBVIEW) {
                mRightLayout.setVisibility(View.VISIBLE);
                if (mTitleMenu.getVisibility() == View.VISIBLE)
                    mTitleMenu.setVisibility(View.GONE);
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mRightLayout.setOnClickListener(null);
                }
            } else {
                // In relay mode the loading dialog appears only while isRelayInit is true, that
                // is, on the first load after onCreate or onNewIntent.
                if (isRelayInit) {
                    showProgress("加载中...", true);
                    isRelayInit = false;
                }
            }
        }
    }

    /**
     * In inline mode the refresh icon returns, and tapping the refresh area now reloads the
     * WebView.
     */
    final void hideHtmlProgress() {
        if (progress) {
            progress = false;
            if (mState == STATE_INLINE_WEBVIEW) {
                mRightLayout.setVisibility(View.VISIBLE);
                mTitleMenu.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mRightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebView.reload();
                    }
                });
            } else {
                isRelayInit = false;
                dismissProgress();
            }
        }
    }

    /**
     * 显示没有更多页面
     */
    private void showEmptyLayout(String msg) {
        // The error container is reused for the empty message. removeAllViews prevents views from
        // piling up over repeated calls. Inflating with a root attaches the view and returns that
        // root, so the text lookup searches the container.
        dismissProgress();
        mWebView.setVisibility(View.GONE);
        mErrorlayout.removeAllViews();
        mErrorlayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View emptyView = inflater.inflate(R.layout.empty_view, mErrorlayout);
        final TextView emptyTextView = (TextView) findView(emptyView, R.id.empty_text_view);
        if (!TextUtils.isEmpty(msg)) {
            emptyTextView.setText(msg);
        }
    }

    /**
     * Set by a main-frame load error or an error-page title, reset when a page starts, and read in
     * onPageFinished to choose between the error view and the page.
     */
    boolean mIsLoadError = false;

    /**
     * 显示网络错误页面
     */
    final void showErrorLayout() {
        // Tapping the error view reloads the WebView.
        dismissProgress();
        mWebView.setVisibility(View.GONE);
        mErrorlayout.removeAllViews();
        mErrorlayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View netErrorView = inflater.inflate(R.layout.network_error_view, mErrorlayout);
        netErrorView.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_window_bg));
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });

        // Only relay mode records the network error, which makes exit finish straight away.
        if (mState == STATE_RELAY_HOME)
            isJLPageLoadNetworkError = true;

    }

    final void hideErrorLayout() {
        dismissProgress();
        mWebView.setVisibility(View.VISIBLE);
        mErrorlayout.removeAllViews();
        mErrorlayout.setVisibility(View.GONE);

        if (mState == STATE_RELAY_HOME)
            isJLPageLoadNetworkError = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A RESULT_OK for request code 4097 reloads the page on the UI thread.
            case 4097:
                if (resultCode == RESULT_OK) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.reload();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Back handling, checked in order: an unlocked page handles back itself; a failed relay load
     * finishes; a loaded relay page is told through the game controller; otherwise the screen
     * steps back through history or closes.
     */
    @Override
    public void exit() {

        // The return keeps any of the later branches from also acting on the same back press.
        if (!isJLPageLocked) {//页面未锁定时，交给页面处理返回
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("javascript:window.commonExit();", null);
                    } else {
                        mWebView.loadUrl("javascript:window.commonExit();");
                    }
                }
            });
            return;
        }

        if (isJLPageLoadNetworkError)//加载失败，不需要处理
        {
            finish();
            return;
        }

        if (isJLPageLoadCompleted && mState == STATE_RELAY_HOME) {

            // Only when CommonUtils reports an active game is the game also notified before the
            // controller's back handler runs.
            if (CommonUtils.isGameActive(mContext))
                CommonUtils.notifyGameBack(mContext, mWebView);

            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("javascript:var GameController = window['GameController']; GameController.handleBackTappedEvent();", null);
                    } else {
                        mWebView.loadUrl("javascript:var GameController = window['GameController']; GameController.handleBackTappedEvent();");
                    }
                }
            });
        } else {
            //返回时，统计
            if (!TextUtils.isEmpty(mCome) && mCome.equals("phs") && history.size() == 1) {
                // Leaving the "phs" source from its first page ends the stay-time measurement.
                isStartRecordStayTime = false;
                Event mEvent = new Event("CUSTOM_EVENT_UNPINHUASHENG_FRAGMENT");
                PushHelper.trackStats(mContext, mEvent);
            }
            //兼容微博登录时，回退处理
            if (history.size() > 0 && history.get(0).equals("http://weibo.cn/dpool/ttt/h5/reg.php")) {
                // If the first entry is the fixed mobile registration page used during login,
                // history is cleared and the screen closes.
                history.clear();
                finish();
            }//兼容热门收藏点击时，回退处理
            // If the root entry is the collection index and that entry is current, history is
            // cleared and the screen closes.
            if (curIndex == 0 && history.size() > 0 && history.get(0).contains(ApiUrls.collectionIndexUrl)) {
                history.clear();
                finish();
            }
            if (curIndex > 0 && history.size() > curIndex) {
                // In relay mode the screen closes on the start, pick, mine and index pages. On
                // other pages it drops the current and later entries and reloads the previous one.
                // Example: history [index, detail] with curIndex 1 becomes [index], and
                // loadUrl(index, false) sets curIndex to 0.
                if (mState != STATE_INLINE_WEBVIEW) {
                    //避免主页面初次进入导致错误
                    if (!TextUtils.isEmpty(mLoadUrl)
                            && !mLoadUrl.contains("start.html")
                            && !mLoadUrl.contains("pick.html")
                            && !mLoadUrl.contains("mine.html")
                            && !mLoadUrl.contains("index.html")) {
                        //移除当前及之后的历史记录
                        List<String> removeUrls = history.subList(curIndex, history.size());
                        // Clearing a subList view removes those entries from history itself.
                        removeUrls.clear();
                        loadUrl(history.get(curIndex - 1), false);
                    } else {
                        finish();
                    }
                } else {
                    List<String> removeUrls = history.subList(curIndex, history.size());
                    history.remove(removeUrls);
                    history.remove(curIndex);//当前的也要移除 ，否则加载两次
                    curIndex = curIndex - 1;
                    // 加载之前的url
                    loadUrl(history.get(curIndex), false);
                }
            } else {
                //专题启动当前页面，杀死进程后，无MainActivity
                if (isFromExternal && HSApplication.activityCount() <= 1) {
                    // With nothing left to go back to, MainActivity is restarted if this is the
                    // only activity, or opened on mMainIndex if the page came from a browser.
                    MainActivity.launch(this, null);
                } else if (isFromExternal && isBrowserOpen) {
                    MainActivity.launch(this, mMainIndex);
                }
                finish();
            }
        }
    }

    /**
     * 更新标题
     *
     * @param titleName
     */
    final void updateTitle(String titleName) {
        // Empty titles and container.html titles are ignored. The WebView's error-page titles set
        // mIsLoadError instead of replacing the title. Other titles are posted to the title view
        // because this is called from WebView callbacks.
        if (!(TextUtils.isEmpty(titleName) || titleName.startsWith("container.html"))) {
            if (titleName.equalsIgnoreCase("Webpage not available") || titleName.equalsIgnoreCase("找不到网页") || titleName.equalsIgnoreCase("about:blank")) {
                mIsLoadError = true;
            } else {
                mTitleName = titleName;
                mTitleCenterView.post(new Runnable() {
                    @Override
                    public void run() {
                        mTitleCenterView.setText(mTitleName);
                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Recolours the window, WebView and title bar. Then, if anything has been loaded, rewrites the
     * theme parameter in every history URL and in mLoadUrl and reloads. Example:
     * "a.html?theme=day&x=1" with mode "night" becomes "a.html?theme=night&x=1", because [^&]+
     * stops at the next "&".
     */
    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_function_window_bg));
        mWebView.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_function_window_bg));
        mTitleBar.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        mTitleMenu.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_html_reafresh));
        if (!history.isEmpty()) {
            String theme = "theme=" + ModeManager.getCurHtmlMode();
            for (int i = 0; i < history.size(); i++) {
                String url = history.get(i).replaceAll("theme=([^&]+)", theme);
                history.set(i, url);
            }
            // mLoadUrl is set whenever history is non-empty, because loadUrl assigns both
            // together.
            mLoadUrl = mLoadUrl.replaceAll("theme=([^&]+)", theme);
            // Posted so the reload happens after the current callback returns, without adding a
            // history entry.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(mLoadUrl, false);
                }
            });
        }
    }

    /**
     * The remaining event callbacks have no effect on this screen.
     */
    @Override
    public void onStoryChange() {

    }

    @Override
    public void onFollowAuthorChange(boolean bFollow, String reverseId) {
    }

    @Override
    public void onFollowTagChange(boolean bFollow, String tagId) {

    }

    @Override
    public void onLikeChange() {

    }

    @Override
    public void onCollectionChange() {

    }

    @Override
    public void onMyFavPointChange(String storyId, String point) {

    }

    @Override
    public void onStoryReadChange(String storyId) {

    }

    @Override
    public void onLogin(String accessToken) {
    }

    @Override
    public void onLogOut(String accessToken) {

    }

    @Override
    public void onAlbumSortChange(String publicSortType, String privateSortType) {

    }

}
