/*
 * Shows one story: the story id from the launching intent is fetched through ApiRequest, and the
 * content URL in the reply is loaded into a WebView whose page calls back through a JavaScript
 * bridge registered as HSClient. Page events arrive in ContentJsInterface, and the activity
 * answers by evaluating window.hs* script functions, many of them only after the page has called
 * notifyPageFinish; ContentWebViewClient clears that flag whenever a new page starts. The bottom
 * tab bar runs collect, like and share actions, each guarded by a loading flag so only one request
 * of a kind runs at a time, and the results update the tab icons and are passed back to the page.
 * Follow and album-order changes reported through UserEventListener are stored and replayed to the
 * page in onResume, unless the signed-in account changed, in which case the story is requested
 * again. Night mode, login callbacks, comment dialogs and image cropping for the series dialog are
 * also routed through this activity.
 */
package com.torsavel.hs.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.TencentHelper;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.account.WeiboManager;
import com.torsavel.hs.common.HSClientJavaScript;
import com.torsavel.hs.common.JsCallback;
import com.torsavel.hs.network.AccountListener;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.StoryActionHelper;
import com.torsavel.hs.network.parser.Comment;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.StoryDetail;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.widget.AddSeriesDialog;
import com.torsavel.hs.ui.widget.InputCommentDialog;
import com.torsavel.hs.ui.widget.IosStyleSheetMenu;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.ClipImageBuilder;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.CoverImageHelper;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ShareUtils;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UriRouter;
import com.torsavel.hs.utils.UserEventListener;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故事详情页面
 */
public class ContentActivity extends BaseFragmentActivity implements DialogInterface.OnKeyListener,
        View.OnClickListener, IWeiboHandler.Response, AccountCallback, DataListener<StoryDetail>,
        AddSeriesDialog.CompleteAddSeriesListener, UserEventListener {
    /**
     * Intent extra keys written by the launch overloads and read back in getExtra and clipParam,
     * so both sides must keep the same strings.
     */
    private static final String STORY_ID = "story_id";
    private static final String STORY_TITLE = "story_title";
    private static final String STORY_STATUS = "story_status";

    private static final String FROM = "from";
    public static final String STATUS_NORMAL = "1";
    /**
     * Theme names sent to the page through hsInvokeSetTheme when the mode is toggled from the
     * menu.
     */
    private static final String THEME_NORMAL = "normal";
    private static final String THEME_BLACK = "black";

    /**
     * Package-private so the nested WebView clients and the bridge class can drive it through
     * their activity reference.
     */
    WebView mWebView;

    TextView mTitleTextView;

    /**
     * Author uid of the loaded story, compared in showMenuWindow with the signed-in uid to decide
     * whether the series entry is offered.
     */
    private String mStoryUserId;

    private TextView mErroTextView;

    private ViewGroup rootView;

    FrameLayout mErrorLayout;

    /**
     * View states handled by setState; only STATE_ERRO leaves the error area clickable for a
     * retry.
     */
    private static final int STATE_ERRO = 1;
    private static final int STATE_NORMAL = 2;
    private static final int STATE_LOADING = 3;
    private static final int STATE_EMPTY = 4;

    private ImageView mCollectImageView;
    private ImageView mPraiseImageView;
    private ImageView mShareImageView;

    private TextView mCommentTextView;
    private TextView mCollectionTextView;
    private TextView mPraiseTextView;
    private TextView mShareTextView;

    View mTitleBar;

    private ImageView mTitleBack;
    private ImageView rightImg;

    ViewGroup mTabGroup;

    StoryDetail mStoryData;

    String mStoryTitle;

    String mStoryId;

    /**
     * In-flight guard for like and unlike: set before the request, cleared by the shared listener
     * on success, on error, on account failure or on cancel.
     */
    boolean isLikeLoading;

    /**
     * Same guard for collect and uncollect, read and set by requestCollection.
     */
    boolean isCollectionLoading;
    /**
     * True only after the page calls notifyPageFinish and reset in onPageStarted; most callJs*
     * methods drop their script while it is false.
     */
    boolean jsPageFinish = false;

    /**
     * Token the current content was requested with; onResume compares it with the stored token to
     * detect a login, logout or account switch.
     */
    String mAccessToken;

    InputCommentDialog mInputCommentDialog;

    private IosStyleSheetMenu commentMenuDialog;

    private PopupWindow popupWindow;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Set by onFollowAuthorChange when the story author's follow state changes elsewhere; onResume
     * replays followChangeState to the page and clears it.
     */
    private boolean followChanged = false;
    boolean followChangeState = false;
    /**
     * Set by onAlbumSortChange; onResume then sends mAlbumStoryPreId and mAlbumStoryNextId to the
     * page and clears it.
     */
    private boolean albumSortChange = false;
    private boolean isFromExternal = false;
    private String mFromParam;

    private String mStoryStatus;
    String mAlbumStoryPreId = "";
    String mAlbumStoryNextId = "";
    /**
     * Album id of the story; "0" is treated as not being in a series by showMenuWindow and
     * onCompleteAddSeriesListener.
     */
    private String mStoryAlbumId;

    private AddSeriesDialog addSeriesDialog;

    /**
     * Result codes for onActivityResult: a picked or captured image is sent to cropping, and the
     * crop returns with REQUEST_CODE_CLIP_IMAGE.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 259;

    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 260;

    public static final int REQUEST_CODE_CLIP_IMAGE = 261;

    private String imgUrl;

    /**
     * Query part that followed '?' in the story id extra; requestContent parses it into extra
     * request parameters.
     */
    private String mAttrString;

    /**
     * Latest story detail request; each requestContent call replaces it, so onDestroy cancels only
     * the most recent one.
     */
    private ApiRequest<StoryDetail> helper = null;

    /**
     * Entries 0 to 3 label the four tab items in order; entries 4 and 5 are the selected labels
     * that setCollectState and setPraiseState switch to.
     */
    private String[] mTabNames = { "评论", "收藏", "点赞", "分享", "已收藏", "已赞" };

    /**
     * Icon per tab item, indexed by child position minus one; entries 1 to 3 are refreshed from
     * ModeManager in onModeModifyListener so they follow the current mode.
     */
    private int[] mTabImages = { R.drawable.icon_content_tab_comment, ModeManager.icon_content_tab_collect,
            ModeManager.icon_content_tab_praise, ModeManager.icon_content_tab_share };

    /**
     * Created once by getComInterfaceListener and shared by every like and collection request; the
     * request's cache key tells it which action finished.
     */
    private AccountListener<EmptyParser> mComInterfaceListener;

    /**
     * Draft kept when the top-level comment dialog closes unsent, and offered again as the start
     * text the next time it opens.
     */
    String unFinishedComm = "";

    /**
     * Parameters the page sent through setReqParam; callJsFunction adds token, app key and sign
     * before returning them to the page.
     */
    HashMap<String, String> headerMap = new HashMap<String, String>();

    /**
     * Page callback name passed back as the second argument of hsInvokeCalback.
     */
    String mCallBackName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // The Weibo SDK response in the intent is handled before any view exists, since it only
        // reports through onResponse.
        WeiboManager.handleWeiboResponse(savedInstanceState, getIntent(), this);
        buildSsoHandler();
        // One receiver is registered under two filters; the single unregisterReceiver in onDestroy
        // removes it from both.
        mBroadcastReceiver = BroadcastRecUtils.newReceiver(this);
        registerReceiver(mBroadcastReceiver,
                BroadcastRecUtils.createFilter("com.torsavel.hs.follow_author", "android.net.conn.CONNECTIVITY_CHANGE"));
        registerReceiver(mBroadcastReceiver, BroadcastRecUtils.createFilter("com.torsavel.hs.album_sort_change"));
        // Must run before init, because initTab reads mStoryStatus and init writes mStoryTitle
        // into the title bar.
        getExtra(getIntent());
        mAccessToken = UserPreferences.getUserToken(this);
        init();

        // The first request runs 300 ms after creation, with isFirst true so its response may be
        // cached under the story id.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestContent(mStoryId, true);

            }
        }, 300);

        // Applies mode colors after init, because it recolors views that init looks up.
        onModeModifyListener();
    }

    private void getExtra(Intent intent) {
        mStoryTitle = intent.getStringExtra(STORY_TITLE);
        isFromExternal = intent.getBooleanExtra("fromexternal", false);
        mStoryStatus = intent.getStringExtra(STORY_STATUS);
        mFromParam = intent.getStringExtra(FROM);
        clipParam(intent);
    }

    /**
     * Splits the id extra at the first '?': "123?a=1&b=2" gives id "123" and attributes "a=1&b=2";
     * a leading '?' has index 0, so "?a=1" stays whole as the id.
     */
    private void clipParam(Intent intent) {
        if (intent != null) {
            String storyId = intent.getStringExtra(STORY_ID);
            // Cleared on every call so a new intent without attributes does not reuse those of the
            // previous story.
            mAttrString = null;
            if (!TextUtils.isEmpty(storyId)) {
                int splitIndex = storyId.indexOf('?');
                if (splitIndex > 0) {
                    mStoryId = storyId.substring(0, splitIndex);
                    mAttrString = storyId.substring(splitIndex + 1);
                } else {
                    mStoryId = storyId;
                }
            } else {
                // A null or empty id is stored as is, and requestContent then shows the empty
                // state.
                mStoryId = storyId;
            }
        }
    }

    private void init() {
        rootView = (ViewGroup) findViewById(R.id.content_root_view);
        mErrorLayout = (FrameLayout) findViewById(R.id.error_layout);
        mErroTextView = (TextView) findViewById(R.id.content_error_view);

        mTitleBar = findViewById(R.id.content_title_view);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setOnClickListener(this);
        rightImg = (ImageView) findViewById(R.id.title_right_img);
        rightImg.setImageResource(R.drawable.btn_title_add);
        rightImg.setOnClickListener(this);

        mTitleTextView = ((TextView) findViewById(R.id.title_title));
        mTitleTextView.setText(mStoryTitle);
        mCommentTextView = ((TextView) findViewById(R.id.comment_text_view));

        mWebView = (WebView) findViewById(R.id.webc_view);
        // Consuming long clicks keeps the WebView's own long-press handling from running on the
        // story page.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // On Lollipop and later, http resources inside an https page load in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Shared setup runs first, so the cache, DOM storage and text size settings below take
        // precedence over whatever it sets for them.
        CommonUtils.setupWebView(this, mWebView);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // setAllowUniversalAccessFromFileURLs exists only from API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        mWebView.setWebViewClient(new ContentWebViewClient(this));
        mWebView.setWebChromeClient(new ContentwebChromeClient(this));

        // The bridge object wraps this activity's JsCallback and is exposed to the page as
        // window.HSClient.
        ContentJsInterface cji = new ContentJsInterface(this);
        HSClientJavaScript mHSClientJavaScript = new HSClientJavaScript();
        mHSClientJavaScript.setListener(cji);
        mWebView.addJavascriptInterface(mHSClientJavaScript, "HSClient");
        initTab();
    }

    /*
     * 头部和底部滑入
     */
    public void onHeaderAndFooterSlideIn() {
        // Animates from the title bar's measured height down to 0 over 300 ms and applies the
        // negated value as the title bar's bottom margin and the tab bar's top margin; a height of
        // 120 px moves both margins from -120 to 0.
        int startPercent = mTitleBar.getMeasuredHeight();

        ValueAnimator anim = new ValueAnimator();
        anim.setDuration(300L);
        anim.setIntValues(new int[] { startPercent, 0 });
        anim.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animHeight = (Integer) animation.getAnimatedValue();
                int animPer = -1 * animHeight;
                // The casts require the title bar's parent to be a RelativeLayout and the tab
                // bar's parent a LinearLayout; a layout change there throws ClassCastException.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleBar.getLayoutParams();

                lp.setMargins(0, 0, 0, animPer);
                mTitleBar.setLayoutParams(lp);
                mTitleBar.invalidate();

                LinearLayout.LayoutParams bLp = (LinearLayout.LayoutParams) mTabGroup.getLayoutParams();

                bLp.setMargins(0, animPer, 0, 0);
                mTabGroup.setLayoutParams(bLp);
                mTabGroup.invalidate();

            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    /**
     * 头部和底部滑出
     */
    public void onHeaderAndFooterSlideOut() {
        // Reverse of the slide-in: the value runs from 0 to the title bar's measured height, so
        // with 120 px both margins move from 0 to -120.
        int stopPercent = mTitleBar.getMeasuredHeight();

        ValueAnimator anim = new ValueAnimator();
        anim.setDuration(300L);
        anim.setIntValues(new int[] { 0, stopPercent });
        anim.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animHeight = (Integer) animation.getAnimatedValue();
                int animPer = -1 * animHeight;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleBar.getLayoutParams();

                lp.setMargins(0, 0, 0, animPer);
                mTitleBar.setLayoutParams(lp);
                mTitleBar.invalidate();

                LinearLayout.LayoutParams bLp = (LinearLayout.LayoutParams) mTabGroup.getLayoutParams();

                bLp.setMargins(0, animPer, 0, 0);
                mTabGroup.setLayoutParams(bLp);
                mTabGroup.invalidate();
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        mTabGroup = (ViewGroup) findViewById(R.id.tab_group);
        // Child 0 gets only the click listener; the loop below treats every later child as a tab
        // item holding an image and a title view.
        mTabGroup.getChildAt(0).setOnClickListener(this);

        ViewGroup group = null;
        TextView title = null;
        ImageView image = null;
        // Child i uses mTabImages[i - 1] and mTabNames[i - 1], so child 1 is the comment tab and
        // is hidden, 2 is collect, 3 is like and 4 is share; mTabImages has four entries, so at
        // most five children fit.
        for (int i = 1; i < mTabGroup.getChildCount(); i++) {
            group = (ViewGroup) mTabGroup.getChildAt(i);
            image = (ImageView) group.findViewById(R.id.image);
            title = (TextView) group.findViewById(R.id.title);
            // 绑定监听
            group.setOnClickListener(this);
            // 设置默认图片
            image.setImageResource(mTabImages[i - 1]);
            title.setText(mTabNames[i - 1]);
            // Titles stay hidden, yet setCollectState and setPraiseState still keep their text in
            // step with the selected state.
            title.setVisibility(View.GONE);
            switch (i) {
                case 1:
                    group.setVisibility(View.GONE);
                    break;
                case 2:
                    mCollectImageView = image;
                    mCollectionTextView = title;
                    break;
                case 3:
                    mPraiseImageView = image;
                    mPraiseTextView = title;
                    break;
                case 4:
                    mShareImageView = image;
                    mShareTextView = title;
                    break;
                default:
                    break;
            }
        }

        // Status "2" hides the whole tab bar; onNewIntent applies the same rule when another story
        // arrives.
        if ("2".equals(mStoryStatus)) {
            mTabGroup.setVisibility(View.GONE);
        } else {
            mTabGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adjusts the stored count by one and never lets it go below zero: 3 becomes 4 on follow, and
     * 0 stays 0 on unfollow.
     */
    final void saveFavoriteNum(boolean followed) {
        int curFavorNum = PreferenceHelper.getInt("favorite_key_usernum", 0);
        int num = -1;
        if (followed) {
            num = curFavorNum + 1;
        } else {
            num = curFavorNum - 1;
            if (num < 0) {
                num = 0;
            }
        }
        PreferenceHelper.putInt("favorite_key_usernum", num);
    }

    /**
     * Activity's own AccountCallback, reached through login2 in checkLoginAndAttention; it stores
     * the account and then answers the page with the signed parameters.
     */
    @Override
    public void onAccountSuccess(int type, User user) {
        saveAccountInfo(type, user);
        callJsFunction(true);
    }

    /**
     * Only type 2 is acted on: it shows a toast, sends the user to the page through
     * hsNotifyLoginStatus and keeps mAccessToken in step so onResume sees no account change.
     */
    public void saveAccountInfo(int type, User user) {
        if (type == 2) {
            ToastManager.instance.show(HSApplication.appContext.getString(R.string.sina_login_succ));
            callJsNotifyLoginStatus(user);
            if (user != null) {
                mAccessToken = user.getAccess_token();
            }
        }
    }

    @Override
    public void onAccountException(int type, int code, String msg) {
        ToastManager.instance.show("登录失败");
        // The page callback is still invoked, with an empty body, so the page learns that login
        // failed.
        callJsFunction(false);
    }

    @Override
    public void onAccountCancel() {
        callJsFunction(false);
    }

    /**
     * Entered from setReqParam on the UI thread; without a login it starts one and lets
     * onAccountSuccess, onAccountException or onAccountCancel reply to the page.
     */
    public void checkLoginAndAttention() {
        if (!UserPreferences.isLoggedIn(this)) {
            AccountManager.login2(this, this);
        } else {
            callJsFunction(true);
        }
    }

    /**
     * Adds the stored token and app key to the page's parameters, then computes the sign over that
     * map before adding it, so the sign never covers itself.
     */
    private void callJsFunction(boolean login) {
        String token = UserPreferences.getUserToken(this);
        headerMap.put("access_token", token);
        headerMap.put("app_key", "android_phone_client");
        String sign = CommonUtils.getSign(headerMap);
        headerMap.put("sign", sign);
        JSONObject body = new JSONObject();
        try {
            // Every entry, sign included, is copied into one JSON object whose text becomes the
            // first argument of hsInvokeCalback.
            Iterator<String> tags = headerMap.keySet().iterator();
            String tag;
            while (tags.hasNext()) {
                tag = tags.next();
                body.put(tag, headerMap.get(tag));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After a failed or cancelled login the body argument is an empty string, but
        // mCallBackName is still passed so the page can end its pending call.
        final String trigger;
        if (login) {
            trigger = "javascript:window.hsInvokeCalback('" + body.toString() + "', '" + mCallBackName + "');";
        } else {
            trigger = "javascript:window.hsInvokeCalback('', '" + mCallBackName + "');";
        }
        DebugLog.verbose("调用JS方法: " + trigger);

        // WebView calls must run on the UI thread, and the login callbacks give no guarantee of
        // which thread they use.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load(trigger);
            }
        });
    }

    /**
     * Tells the page the author's follow state as "1" or "0"; dropped if the page has not finished
     * loading.
     */
    final void callJsInvokeFollowCall(String isFollowSuccess, String uid) {
        if (jsPageFinish) {
            load("javascript:window.hsInvokeFollowCall('" + isFollowSuccess + "', '" + uid + "');");
        }
    }

    /**
     * Sends the story's new previous and next ids in the album after a sort change reported
     * through onAlbumSortChange.
     */
    final void callJsAlbumSortChange(String preId, String nextId) {
        if (jsPageFinish) {
            load("javascript:window.hsInvokePagerNavCall('" + preId + "', '" + nextId + "');");
        }
    }

    final void callJsInvokeCalBack(String body, String callBackName) {
        if (jsPageFinish) {
            load("javascript:window.hsInvokeCalback('" + body + "', '" + callBackName + "');");
        }
    }

    /**
     * JSONObject.quote escapes the body into a double-quoted JavaScript string literal, so comment
     * text with quotes or line breaks reaches the page intact.
     */
    final void callJsInvokeCommentAppendCall(String body) {
        if (jsPageFinish) {
            load("javascript:window.hsInvokeCommentAppendCall(" + JSONObject.quote(body) + ");");
        }
    }

    final void callJsInvokeLikeCall(String s) {
        // 1 表示点赞
        // 0 表示取消
        if (jsPageFinish) {
            load("javascript:window.hsInvokeLikeCall('" + s + "');");
        }
    }

    /**
     * A null user sends only an empty uid, which is how onResume reports a logout to the page.
     */
    private void callJsNotifyLoginStatus(User user) {
        if (!jsPageFinish) {
            return;
        }
        try {
            JSONObject o = new JSONObject();
            if (user != null) {
                o.put("access_token", user.getAccess_token());
                o.put("uid", user.getUid());
                o.put("nickname", user.getNickname());
                o.put("avatar", user.getAvatar());
            } else {
                o.put("uid", "");
            }
            load("javascript:window.hsNotifyLoginStatus('" + o.toString() + "');");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void callJsInvokeCommentDelCall(String commentId) {
        if (jsPageFinish) {
            load("javascript:window.hsInvokeCommentDelCall('" + commentId + "');");
        }
    }

    /**
     * Not gated by jsPageFinish; it is called from onPageFinished while an editor page has just
     * finished loading.
     */
    final void callJsSetEditorTheme() {
        String curMode = ModeManager.getCurHtmlMode();
        load("javascript:window.hsSetEditorTheme('" + curMode + "');");
    }

    /**
     * Hands the story URL to the editor page through hsInvokeCROSS; the page reports the outcome
     * through notifyInvokeCROSS.
     */
    final void callJsLoadUrl(String url) {
        String script = "javascript:window.hsInvokeCROSS('" + url + "');";
        load(script);
        DebugLog.logVerbose("h5", url);

    }

    private void callJsSetTheme(String type) {
        if (jsPageFinish) {
            load("javascript:window.hsInvokeSetTheme('" + type + "');");
        }
    }

    private void callJsNotifyNetworkState() {
        if (jsPageFinish) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isConnected = CommonUtils.isNetworkAvailable(ContentActivity.this);
                    String curState = isConnected ? "1" : "0";
                    load("javascript:window.hsNotifyNetworkState('" + curState + "');");
                }
            });
        }
    }

    /**
     * evaluateJavascript reads the leading "javascript:" as a statement label, so the same string
     * works for both it and the loadUrl path used before KitKat.
     */
    final void load(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, null);
        } else {
            mWebView.loadUrl(script);
        }
    }

    /**
     * Unlike load, this navigates the WebView, which fires onPageStarted and resets jsPageFinish.
     */
    final void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * 请求内容
     *
     * @param id       故事id
     * @param isFirst  是否第一次加载
     */
    final void requestContent(String id, boolean isFirst) {
        // An empty id shows the empty state and sends nothing; otherwise the reply arrives at
        // onDataChanged or onErrorHappened of this activity.
        if (!TextUtils.isEmpty(id)) {
            setState(STATE_LOADING, null, null);
            helper = new ApiRequest<StoryDetail>(this, StoryDetail.class, this);
            // isFirst turns on response caching keyed by the story id; the retry from the error
            // layout passes false.
            helper.setShouldCache(isFirst);
            helper.setCacheKey(id);
            // Parameters from the id's query come first and story_id is written after them, so it
            // overrides any story_id in the query: id "123" with "x=1", a stored token and source
            // "push" gives x=1, story_id=123, access_token, _from=push.
            Map<String, String> atMap = CommonUtils.parseParams(mAttrString);
            if (atMap == null)
                atMap = new HashMap<String, String>();
            atMap.put("story_id", id);
            // The token is re-read each time so the request follows logins and logouts made
            // elsewhere.
            mAccessToken = UserPreferences.getUserToken(this);
            if (!TextUtils.isEmpty(mAccessToken)) {
                atMap.put("access_token", mAccessToken);
            }
            if (!TextUtils.isEmpty(mFromParam)) {
                atMap.put("_from", mFromParam);
                DebugLog.info("故事页面来源：" + mFromParam);
            }

            helper.get(ApiUrls.storyShowUrl, atMap);
        } else {
            setState(STATE_EMPTY, getString(R.string.empty_no_story), null);
        }
    }

    /**
     * The selected state of the collect icon decides the action; the action name doubles as the
     * cache key, which the shared listener reads back to tell the actions apart.
     */
    private void requestCollection() {
        if (!isCollectionLoading) {
            isCollectionLoading = true;
            if (!isCollected()) {
                StoryActionHelper.collectStory(this, mStoryId, "add_collection", "add_collection", mSsoHandler,
                        getComInterfaceListener());
            } else {
                StoryActionHelper.collectStory(this, mStoryId, "remove_collection", "remove_collection", mSsoHandler,
                        getComInterfaceListener());
            }
        }
    }

    /**
     * The flag means "already liked": true sends remove_like and false sends add_like; onClick
     * passes isPraised(), and hsAddLike passes false for state "1".
     */
    final void requestLike(boolean add) {
        if (!isLikeLoading) {
            isLikeLoading = true;
            if (!add) {
                StoryActionHelper.likeStory(this, mStoryId, "add_like", "add_like", mSsoHandler,
                        getComInterfaceListener());
            } else {
                StoryActionHelper.likeStory(this, mStoryId, "remove_like", "remove_like", mSsoHandler,
                        getComInterfaceListener());
            }
        }
    }

    private AccountListener<EmptyParser> getComInterfaceListener() {
        if (mComInterfaceListener == null) {
            mComInterfaceListener = new AccountListener<EmptyParser>() {

                @Override
                public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> apiRequest) {
                    // The cache key set by StoryActionHelper is the only clue to which of the four
                    // actions completed.
                    String cacheKey = apiRequest.getCacheKey();
                    String eventID = "";

                    if ("add_like".equals(cacheKey)) {
                        // Only like results are passed back to the page; collection results change
                        // just the native tab.
                        callJsInvokeLikeCall("1");
                        BroadcastRecUtils.sendLikeChange(ContentActivity.this);
                        setPraiseState(true);
                        isLikeLoading = false;
                        eventID = "storydetail_like";
                    }

                    else if ("remove_like".equals(cacheKey)) {
                        callJsInvokeLikeCall("0");
                        BroadcastRecUtils.sendLikeChange(ContentActivity.this);
                        setPraiseState(false);
                        isLikeLoading = false;
                        eventID = "storydetail_unlike";
                    }

                    else if ("add_collection".equals(cacheKey)) {
                        BroadcastRecUtils.sendCollectionChange(ContentActivity.this);
                        setCollectState(true);
                        isCollectionLoading = false;
                        eventID = "storydetail_col";
                    }

                    else if ("remove_collection".equals(cacheKey)) {
                        BroadcastRecUtils.sendCollectionChange(ContentActivity.this);
                        setCollectState(false);
                        isCollectionLoading = false;
                        eventID = "storydetail_uncol";
                    }

                    // A statistics event is sent only when an action matched and the story type is
                    // known.
                    if (!TextUtils.isEmpty(eventID) && mStoryData != null && mStoryData.type != null) {
                        Event e = new Event(eventID, 0, mStoryId, mStoryData.type);
                        PushHelper.trackStats(mContext, e);
                    }

                }

                @Override
                public void onErrorHappened(int errorType, int errorCode, String errorMsg,
                        ApiRequest<EmptyParser> apiRequest) {
                    String cacheKey = apiRequest.getCacheKey();

                    if ("add_like".equals(cacheKey)) {
                        isLikeLoading = false;
                    }

                    else if ("remove_like".equals(cacheKey)) {
                        isLikeLoading = false;
                    }

                    else if ("add_collection".equals(cacheKey) || "remove_collection".equals(cacheKey)) {
                        isCollectionLoading = false;
                    }

                    // For error type 4 the token is dropped and the story is requested again, with
                    // a toast only when the error code is 0; every other type only shows the
                    // message.
                    if (errorType == 4) {
                        if (errorCode == 0) {
                            ToastManager.instance.show(errorMsg);
                        }
                        mAccessToken = null;
                        requestContent(mStoryId, true);
                    } else {
                        ToastManager.instance.show(errorMsg);
                    }

                }

                @Override
                public void onAccountSuccess(int type, User data) {
                    saveAccountInfo(type, data);
                }

                // Account failures do not say which action was waiting, so both loading flags are
                // cleared.
                @Override
                public void onAccountException(int type, String errorMsg) {
                    isLikeLoading = false;
                    isCollectionLoading = false;
                }

                @Override
                public void onAccountCancel() {
                    isLikeLoading = false;
                    isCollectionLoading = false;
                }
            };
        }
        return mComInterfaceListener;
    }

    @Override
    public void onDataChanged(StoryDetail data, ApiRequest<StoryDetail> apiRequest) {
        // The normal state comes first so the tab bar follows the footer_bar setting of the reply.
        if (data != null) {
            setState(STATE_NORMAL, null, data);
            // A non-empty title from the server replaces the title passed in the intent.
            if (!TextUtils.isEmpty(data.title)) {
                mStoryTitle = data.title;
                mTitleTextView.setText(mStoryTitle);
            }
            try {
                mStoryData = data;
                // If the story has no user, both ids keep their earlier values; if it has a user
                // but no album, only the album id keeps its earlier value.
                try {
                    mStoryUserId = mStoryData.user.uid;
                    mStoryAlbumId = mStoryData.album.album_id;
                } catch (Exception e) {
                    // NPE USER
                }
                // Only http and https URLs are loaded; anything else shows the empty state, though
                // the collect and like states below are still applied.
                if (!TextUtils.isEmpty(mStoryData.content_url)
                        && mStoryData.content_url.toLowerCase().startsWith("http")) {
                    if (ModeManager.isNightMode()) {
                        mStoryData.content_url += (mStoryData.content_url.indexOf('?') == -1 ? "?" : "&") + "theme=black";
                    }
                    loadUrl(mStoryData.content_url);

                } else {
                    setState(STATE_EMPTY, getString(R.string.empty_no_story), null);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            setCollectState(data.faved);
            setPraiseState(data.liked);
        } else {
            setState(STATE_EMPTY, getString(R.string.empty_no_story), null);
        }
        // Sent on every reply, including one with null data.
        BroadcastRecUtils.sendMyFavPointUpdate(this, mStoryId, "story");
    }

    @Override
    public void onErrorHappened(int errorType, int errorCode, String errorMsg, ApiRequest<StoryDetail> apiRequest) {
        // Type 4 drops the token and retries with caching; types 0, 1 and 2 show the tappable
        // error state, and any other type shows the empty state without a retry.
        if (errorType == 4) {
            mAccessToken = null;
            requestContent(mStoryId, true); // 重新请求一次
        } else {
            if (errorType == 0 || errorType == 1 || errorType == 2) {
                setState(STATE_ERRO, errorMsg, null);
            } else {
                setState(STATE_EMPTY, errorMsg, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                exit();
                break;
            case R.id.title_right_img:
                showMenuWindow(v);
                break;
            // Retry from the error area: the old page is blanked, the WebView is shown again and
            // the story is requested without caching on the next frame.
            case R.id.error_layout:
                mWebView.loadUrl("about:blank");
                mWebView.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
                mErrorLayout.setOnClickListener(null);

                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        requestContent(mStoryId, false);
                    }
                });
                break;

            case R.id.comment_text_view:
                showInpuCommentDialog(null, unFinishedComm, null, false);
                break;

            case R.id.tab_group_item_2:
                requestCollection();
                break;

            case R.id.tab_group_item_3:
                // Only the like tab is guarded by the fast-click check.
                if (!CommonUtils.isFastClick()) {
                    requestLike(isPraised());
                }
                break;
            case R.id.tab_group_item_4:
                // Sharing needs the loaded story, so a tap before the first reply does nothing.
                if (mStoryData != null) {
                    ShareUtils.showShareDialog(this, mStoryData.share, mStoryData.share_txt, mStoryData.weibo_share,
                            mIUiListener);
                    Event e = new Event("storydetail_share", 0, mStoryId);
                    PushHelper.trackStats(mContext, e);
                }
                break;

            // Menu clicks dismiss the popup first; these cases need showMenuWindow to have created
            // popupWindow.
            case R.id.mode_tag:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Mode flips between 0 and 1, and the page gets the theme of the new mode: leaving
                // mode 0 sends "black".
                int oldMode = ModeManager.getCurMode();
                ModeManager.setMode(this, oldMode == 0 ? 1 : 0);
                callJsSetTheme(oldMode == 0 ? THEME_BLACK : THEME_NORMAL);
                break;
            case R.id.share_tag:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (mStoryData != null) {
                    ShareUtils.showShareDialog(this, mStoryData.share, mStoryData.share_txt, mStoryData.weibo_share,
                            mIUiListener);
                }
                break;
            case R.id.report_tag:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Common parameters plus the story id go onto the report URL after "?" or "&",
                // depending on whether it already has a query.
                String url = ApiUrls.reportStoryUrl;
                HashMap<String, String> map = new HashMap<String, String>();
                ApiRequest.addCommonParams(this, map);
                map.put("story_id", mStoryId);
                String paramString = CommonUtils.encodeParams(map, true);
                url = url + (url.indexOf("?") == -1 ? "?" : "&") + paramString;
                HtmlActivity.launch(this, getString(R.string.report_text), url, 0);
                break;
            case R.id.add_series_tag:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                showAddSeriesDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Any exception here, for example from a missing stored user, is swallowed and the menu is
     * simply not shown.
     */
    private void showMenuWindow(View targetView) {
        try {
            boolean isMyStory = false;
            // The story counts as the user's own only when someone is logged in and their uid
            // equals the author uid from the last reply.
            if (UserPreferences.isLoggedIn(mContext)
                    && UserPreferences.loadUser(mContext).getUid().equals(mStoryUserId)) {
                isMyStory = true;
            }
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_window_menu, rootView, false);

            setMenuWindowMode(v, isMyStory);

            v.findViewById(R.id.mode_tag).setOnClickListener(this);
            v.findViewById(R.id.share_tag).setOnClickListener(this);
            v.findViewById(R.id.report_tag).setOnClickListener(this);

            if (isMyStory) {
                v.findViewById(R.id.divider_add_series).setVisibility(View.VISIBLE);
                v.findViewById(R.id.add_series_tag).setVisibility(View.VISIBLE);
                v.findViewById(R.id.add_series_tag).setOnClickListener(this);
                // An album id other than "0" means the story is already in a series, so the entry
                // offers removal instead of adding.
                if (!"0".equals(mStoryAlbumId)) {
                    ((TextView) v.findViewById(R.id.add_series_title)).setText(R.string.series_remove_story);
                } else {
                    ((TextView) v.findViewById(R.id.add_series_title)).setText(R.string.series_add_story);
                }
                ((TextView) v.findViewById(R.id.mode_title)).setGravity(Gravity.LEFT
                        | Gravity.CENTER_VERTICAL);
                ((TextView) v.findViewById(R.id.share_title)).setGravity(Gravity.LEFT
                        | Gravity.CENTER_VERTICAL);
                ((TextView) v.findViewById(R.id.add_series_title)).setGravity(Gravity.LEFT
                        | Gravity.CENTER_VERTICAL);
                ((TextView) v.findViewById(R.id.report_title)).setGravity(Gravity.LEFT
                        | Gravity.CENTER_VERTICAL);
            } else {
                // For other users' stories only the divider is hidden here; the series entry
                // itself is left to the layout's default visibility.
                v.findViewById(R.id.divider_add_series).setVisibility(View.GONE);
            }

            // A new popup is built on each tap; focusable with a background drawable, it closes on
            // outside touches.
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_background));

            popupWindow.showAsDropDown(targetView, 0, 0);

        } catch (Exception e) {
        }
    }

    /***
     * 设置mode_tag、share_tag、add_series_tag、report_tag中的相关控件的属性(图标、文字色)
     *
     */
    private void setMenuWindowMode(View v, boolean isMyStory) {
        ((ImageView) v.findViewById(R.id.mode_icon)).setImageDrawable(ModeManager.getDrawable(this,
                ModeManager.icon_content_menu_mode));
        ((ImageView) v.findViewById(R.id.share_icon)).setImageDrawable(ModeManager.getDrawable(this,
                ModeManager.icon_content_menu_share));
        ((ImageView) v.findViewById(R.id.report_icon)).setImageDrawable(ModeManager.getDrawable(this,
                ModeManager.icon_content_menu_report));

        ((TextView) v.findViewById(R.id.mode_title)).setTextColor(ModeManager.getColor(this,
                ModeManager.color_top_tab_group_text));
        ((TextView) v.findViewById(R.id.share_title))
                .setTextColor(ModeManager.getColor(this, ModeManager.color_top_tab_group_text));
        ((TextView) v.findViewById(R.id.report_title)).setTextColor(ModeManager.getColor(this,
                ModeManager.color_top_tab_group_text));

        // The series icon and text are styled only when that entry is shown, for the user's own
        // stories.
        if (isMyStory) {
            ((ImageView) v.findViewById(R.id.add_series_icon)).setImageDrawable(ModeManager.getDrawable(this,
                    ModeManager.icon_content_menu_series));
            ((TextView) v.findViewById(R.id.add_series_title)).setTextColor(ModeManager.getColor(this,
                    ModeManager.color_top_tab_group_text));
        }

        ((TextView) v.findViewById(R.id.mode_title)).setText(ModeManager.text_content_menu_mode);
    }

    /**
     * Option 0 always replies; option 1 is offered only when isMine, and deletes the comment
     * identified by parentId.
     */
    final void showReplyDialog(final String parentId, final String replyName, final String callBackName,
            boolean isMine) {
        String[] choices = null;
        if (isMine) {
            choices = new String[] { "回复", "删除" };
        } else {
            choices = new String[] { "回复" };
        }
        commentMenuDialog = new IosStyleSheetMenu(this, choices);
        commentMenuDialog.setListener(new IosStyleSheetMenu.CommentDialogListener() {
            @Override
            public void onCommentDialogListener(int which1, int which2) {
                // Only the second callback argument, the chosen row, is used.
                switch (which2) {
                    case 0:
                        // The reply name becomes the dialog's start text, and the page callback
                        // name is kept for sendComment.
                        showInpuCommentDialog(parentId, replyName, callBackName, true);
                        break;
                    case 1:
                        reqDelComment(parentId);
                        break;
                    default:
                        break;
                }
            }
        });
        commentMenuDialog.show();
    }

    private void showAddSeriesDialog() {
        addSeriesDialog = new AddSeriesDialog(mContext, mStoryId, mStoryAlbumId);
        addSeriesDialog.setCompleteAddSeriesListener(this);
        addSeriesDialog.show();
    }

    /**
     * A new dialog is created on each call; its send and dismiss handlers capture the target
     * comment and callback for that one dialog.
     */
    final void showInpuCommentDialog(final String parentId, final String catchMsg, final String callBackName,
            final boolean isReply) {
        mInputCommentDialog = new InputCommentDialog(this);
        mInputCommentDialog.setOnSendListener(new InputCommentDialog.OnSendListener() {
            @Override
            public void onSend(String msg) {
                sendComment(parentId, msg, callBackName);
            }

            @Override
            public void onDismiss(String msg) {
                // Only top-level drafts are kept; closing a reply dialog also clears any saved
                // top-level draft.
                if (!isReply) {
                    unFinishedComm = msg;
                } else {
                    unFinishedComm = "";
                }

            }
        });
        // The open event is counted every time the dialog is shown, whether or not a comment is
        // sent.
        mInputCommentDialog.show(catchMsg, isReply);
        // 点击评论
        Event e = new Event("storydetail_com", 0, mStoryId);
        PushHelper.trackStats(mContext, e);
    }

    /**
     * login2 ensures a login before sending; a cancelled login sends nothing and shows nothing.
     */
    final void sendComment(final String parentId, final String content, final String callBackName) {
        AccountManager.login2(this, new AccountCallback() {
            @Override
            public void onAccountSuccess(int type, User data) {
                saveAccountInfo(type, data);
                requesetSendComment(parentId, content, callBackName);
            }

            @Override
            public void onAccountException(int type, int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastManager.instance.show(errorMsg);
                } else {
                    ToastManager.instance.show(HSApplication.appContext.getString(R.string.sina_login_fail));
                }
            }

            @Override
            public void onAccountCancel() {
            }
        });
    }

    /**
     * Replies carry parent_id and top-level comments do not; the token is mAccessToken, which
     * saveAccountInfo keeps current.
     */
    final void requesetSendComment(final String parentId, final String content, final String callBackName) {
        ApiRequest<Comment> request = new ApiRequest<Comment>(this, Comment.class, new DataListener<Comment>() {
            @Override
            public void onDataChanged(Comment data, ApiRequest apiRequest) {
                ToastManager.instance.show("发表评论成功!");
                if (mInputCommentDialog != null) {
                    mInputCommentDialog.dismiss();
                }
                dismissProgress();

                try {
                    JSONObject body = new JSONObject();
                    body.put("error_code", 0);
                    body.put("id", data.getComment_id());
                    body.put("content", content);
                    // A reply opened from the page answers through its own callback; a top-level
                    // comment is appended by hsInvokeCommentAppendCall with error_code 0, the new
                    // id and the text.
                    if (!TextUtils.isEmpty(callBackName)) {
                        callJsInvokeCalBack(body.toString(), callBackName);
                    } else {
                        callJsInvokeCommentAppendCall(body.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorHappened(int errorType, int errorCode, String errorMsg, ApiRequest apiRequest) {
                ToastManager.instance.show(errorMsg);
                dismissProgress();
            }
        });

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("story_id", mStoryId);
        if (!TextUtils.isEmpty(parentId)) {
            map.put("parent_id", parentId);
        }
        map.put("content", content);
        map.put("access_token", mAccessToken);

        request.setShouldCache(true);
        request.post(ApiUrls.commentAddUrl, map);
        // The progress dialog is shown after the post starts and dismissed in both outcomes.
        showProgress("请稍后...", false);
    }

    /**
     * Deletion uses the token of the user returned by login2 rather than mAccessToken.
     */
    final void reqDelComment(final String comId) {
        AccountManager.login2(this, new AccountCallback() {
            @Override
            public void onAccountSuccess(int type, User data) {
                saveAccountInfo(type, data);
                showProgress(R.string.loading_msg_content, false, ContentActivity.this);
                final ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(ContentActivity.this,
                        EmptyParser.class, new DataListener<EmptyParser>() {
                    @Override
                    public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> apiRequest) {
                        dismissProgress();
                        ToastManager.instance.show("评论删除成功");

                        // 通知H5
                        callJsInvokeCommentDelCall(comId);
                    }

                    @Override
                    public void onErrorHappened(int errorType, int errorCode, String errorMsg,
                            ApiRequest<EmptyParser> apiRequest) {
                        dismissProgress();
                        String toast = TextUtils.isEmpty(errorMsg)
                                ? HSApplication.appContext.getString(R.string.response_error) : errorMsg;
                        ToastManager.instance.show(toast);
                    }
                });

                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("comment_id", comId);
                map.put("access_token", data.getAccess_token());

                // Retries are off and the cache key is the comment id; on success the page is told
                // which comment to remove.
                request.setShouldCache(true);
                request.setShouldRetry(false);
                request.setCacheKey(comId);
                request.post(ApiUrls.commentDelUrl, map);
            }

            @Override
            public void onAccountException(int type, int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastManager.instance.show(errorMsg);
                } else {
                    ToastManager.instance.show(HSApplication.appContext.getString(R.string.sina_login_fail));
                }
            }

            @Override
            public void onAccountCancel() {
            }
        });
    }

    /**
     * The icon's selected state is the only record of collection state, read back by isCollected.
     */
    final void setCollectState(boolean isCollectioned) {
        mCollectImageView.setSelected(isCollectioned);
        mCollectionTextView.setText(isCollectioned ? mTabNames[4] : mTabNames[1]);
    }

    private boolean isCollected() {
        return mCollectImageView.isSelected();
    }

    /**
     * Same pattern for likes: isPraised reads the selected state set here.
     */
    final void setPraiseState(boolean like) {
        mPraiseImageView.setSelected(like);
        mPraiseTextView.setText(like ? mTabNames[5] : mTabNames[2]);
    }

    private boolean isPraised() {
        return mPraiseImageView.isSelected();
    }

    private void setState(int state, String message, StoryDetail data) {
        switch (state) {
            case STATE_NORMAL:
                mWebView.setVisibility(View.VISIBLE);

                // When the reply has no footer_bar setting, the tab bar is shown; otherwise its
                // show flag decides.
                if (data == null || data.footer_bar == null) {
                    mTabGroup.setVisibility(View.VISIBLE);
                } else {
                    mTabGroup.setVisibility(data.footer_bar.show ? View.VISIBLE : View.GONE);
                }

                mWebView.setVisibility(View.VISIBLE);
                break;
            case STATE_ERRO:
                dismissProgress();
                mWebView.setVisibility(View.GONE);
                mErrorLayout.removeAllViews();
                mErrorLayout.setVisibility(View.VISIBLE);

                // The error layout is inflated into the cleared container; only this state sets a
                // click listener, which retries through onClick.
                View errorLayout = LayoutInflater.from(this).inflate(R.layout.layout_content_error, mErrorLayout);
                TextView errorTextView = (TextView) errorLayout.findViewById(R.id.content_error_view);
                if (!TextUtils.isEmpty(message)) {
                    errorTextView.setText(message);
                }
                mErrorLayout.setOnClickListener(this);
                break;
            case STATE_EMPTY:
                dismissProgress();
                mWebView.setVisibility(View.GONE);
                mErrorLayout.removeAllViews();
                mErrorLayout.setVisibility(View.VISIBLE);
                // error_layout
                View emptyLayout = LayoutInflater.from(this).inflate(R.layout.layout_content_empty, mErrorLayout);
                TextView emptyTextView = (TextView) emptyLayout.findViewById(R.id.content_empty_view);
                if (!TextUtils.isEmpty(message)) {
                    emptyTextView.setText(message);
                }
                // The empty state offers no retry tap.
                mErrorLayout.setOnClickListener(null);
                break;
            case STATE_LOADING:
                // Loading only shows progress and leaves the WebView's visibility unchanged.
                showProgress(R.string.loading_msg_content, false, this);
                mErrorLayout.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到文章界面
     *
     * @param storyTitle
     *            文章标题
     */
    public static void launch(Context context, String storyId, String storyTitle) {
        // Every overload does nothing for an empty id and uses FLAG_ACTIVITY_REORDER_TO_FRONT, so
        // an existing instance comes forward and gets the new story in onNewIntent.
        if (!TextUtils.isEmpty(storyId)) {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(STORY_ID, storyId);
            intent.putExtra(STORY_TITLE, storyTitle);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到文章界面
     *
     * @param storyTitle
     *            文章标题
     * @param storyStatus
     *            文章状态，仅当其可读性为tab显示（1：正常，2：删除）
     */
    public static void launch(Context context, String storyId, String storyTitle, String storyStatus, String from) {
        if (!TextUtils.isEmpty(storyId)) {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(STORY_ID, storyId);
            intent.putExtra(STORY_TITLE, storyTitle);
            intent.putExtra(STORY_STATUS, storyStatus);
            intent.putExtra(FROM, from);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到文章界面
     *
     * @param storyTitle
     *            文章标题
     * @param storyStatus
     *            文章状态，仅当其可读性为tab显示（1：正常，2：删除）
     * @param newTask
     *            是否以newTask的方式启动
     * @param fromExternal
     *            是否来自外部打开
     */
    public static void launch(Context context, String storyId, String storyTitle, String storyStatus, String from,
            boolean newTask, boolean fromExternal) {
        if (!TextUtils.isEmpty(storyId)) {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(STORY_ID, storyId);
            intent.putExtra(STORY_TITLE, storyTitle);
            intent.putExtra(STORY_STATUS, storyStatus);
            intent.putExtra(FROM, from);
            intent.putExtra("fromexternal", fromExternal);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The caller decides when a new task is needed, for example when starting from a
            // context that is not an activity.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到文章界面
     *
     * @param storyTitle
     *            文章标题
     * @param isFromExternal
     *            是否来自外部打开
     */
    public static void launch(Context context, String storyId, String storyTitle, boolean isFromExternal) {
        // No status is passed here, so the tab bar stays visible.
        if (!TextUtils.isEmpty(storyId)) {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(STORY_ID, storyId);
            intent.putExtra(STORY_TITLE, storyTitle);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("fromexternal", isFromExternal);
            context.startActivity(intent);
        }
    }

    @Override
    public void exit() {
        // A story opened from outside that is the last open activity starts the main screen before
        // finishing.
        if (isFromExternal && HSApplication.activityCount() <= 1) {
            MainActivity.launch(this, null);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeiboManager.handleWeiboResponse(intent, this);
        // Resets everything tied to the old story, then requests the new one with caching allowed.
        if (intent != null) {
            getExtra(intent);
            mTabGroup.setVisibility("2".equals(mStoryStatus) ? View.GONE : View.VISIBLE);
            mTitleTextView.setText(mStoryTitle == null ? "" : mStoryTitle);
            mAccessToken = UserPreferences.getUserToken(this);
            dismissProgress();
            // Clearing the story stops share and link handling from using the previous story while
            // the new one loads.
            mStoryData = null;
            mWebView.setVisibility(View.GONE);
            // Old error views are removed, but the container's visibility is left as it was.
            mErrorLayout.removeAllViews();
            mErrorLayout.setOnClickListener(null);

            setPraiseState(false);
            setCollectState(false);
            requestContent(mStoryId, true);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back on key-up in an attached dialog closes the dialog and leaves the story screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
            dialog.dismiss();
            exit();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A view event with the story id and title is tracked on every resume.
        onUMEvent();
        // 检查是否账号变化
        boolean accountChanged = false;
        String userToken = UserPreferences.getUserToken(this);
        // Token gone while one was in use means logout: the page gets an empty uid and the story
        // is requested again.
        if (userToken == null) {
            if (mAccessToken != null) {
                callJsNotifyLoginStatus(null);
                mAccessToken = userToken;
                accountChanged = true;
                requestContent(mStoryId, true);
            }
        } else {
            // A different token means a login or switch; saveAccountInfo with type 2 notifies the
            // page, and onCreate's snapshot keeps the first resume from reloading.
            if (!userToken.equals(mAccessToken)) {
                saveAccountInfo(2, UserPreferences.loadUser(this));
                mAccessToken = userToken;
                accountChanged = true;
                requestContent(mStoryId, true);
            }
        }

        // Follow changes are replayed only if no reload started and the page is ready; when nobody
        // is logged in, "0" is sent.
        if (!accountChanged && followChanged && jsPageFinish && mStoryData != null && mStoryData.user != null) {
            followChanged = false;
            if (UserPreferences.isLoggedIn(ContentActivity.this)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callJsInvokeFollowCall(followChangeState ? "1" : "0", mStoryData.user.uid);
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callJsInvokeFollowCall("0", mStoryData.user.uid);
                    }
                });
            }
        }

        // Album order is replayed under the same conditions, using the ids stored by
        // onAlbumSortChange.
        if (!accountChanged && albumSortChange && jsPageFinish && mStoryData != null) {
            albumSortChange = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callJsAlbumSortChange(mAlbumStoryPreId, mAlbumStoryNextId);
                }
            });
        }

    }

    private void onUMEvent() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("故事id", mStoryId);
        map.put("故事标题", mStoryTitle);

        Event e = new Event("CUSTOM_EVENT_Story_DETAIL", 0, mStoryId);
        PushHelper.trackEventWithStats(this, "StoryDetail", map, e);
    }

    @Override
    public void onCompleteAddSeriesListener(String storyId, String albumId, String title) {
        String script;
        // A non-empty album id other than "0" passes the album to the page; otherwise
        // hsInvokeAlbumCall runs without arguments.
        if (!TextUtils.isEmpty(albumId) && !"0".equals(albumId)) {
            script = "javascript:window.hsInvokeAlbumCall('" + albumId + "');";
            DebugLog.verbose("添加连载 调用JS方法: " + script);
            load(script);
        } else {
            script = "javascript:window.hsInvokeAlbumCall();";
            DebugLog.verbose("删除连载 调用JS方法: " + script);
            load(script);
        }
        // The cached album id is updated so the next menu shows the matching add or remove label.
        if (!albumId.equals(mStoryAlbumId)) {
            mStoryAlbumId = albumId;
        }
    }

    @Override
    public void onStoryChange() {

    }

    @Override
    public void onFollowAuthorChange(boolean isFollowed, String uid) {
        // Changes are recorded only for the author of the loaded story and replayed later from
        // onResume.
        if (uid == null || mStoryData == null || mStoryData.user == null) {
            return;
        }
        if (uid.equals(mStoryData.user.uid)) {
            followChanged = true;
            followChangeState = isFollowed;
        }
    }

    @Override
    public void onFollowTagChange(boolean isFollowed, String tagStr) {

    }

    @Override
    public void onLikeChange() {
    }

    @Override
    public void onCollectionChange() {

    }

    @Override
    public void onMyFavPointChange(String story, String from) {

    }

    @Override
    public void onStoryReadChange(String from) {

    }

    @Override
    public void onLogin(String from) {

    }

    @Override
    public void onLogOut(String from) {

    }

    @Override
    public void onAlbumSortChange(String preStory, String nextStory) {
        // Recorded when either neighbour id is non-empty.
        if (!TextUtils.isEmpty(preStory) || !TextUtils.isEmpty(nextStory)) {
            albumSortChange = true;
            mAlbumStoryPreId = preStory;
            mAlbumStoryNextId = nextStory;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is released once: receiver, pending request, page load, then the WebView
        // is detached and destroyed.
        unregisterReceiver(mBroadcastReceiver);
        if (helper != null) {
            helper.cancel();
        }
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        if (mWebView != null) {
            rootView.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only a non-empty message from the share response is shown.
        if (!TextUtils.isEmpty(baseResp.errMsg)) {
            ToastManager.instance.show(baseResp.errMsg);
        }
    }

    @Override
    public void onModeModifyListener() {

        // Recolors every themed view for the current mode; called at creation and through
        // UserEventListener.
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
        mWebView.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
        mTitleBar.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        mTitleTextView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        rightImg.setImageResource(ModeManager.icon_content_tab_menu);
        mCommentTextView.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_comment_text_bg));
        mCommentTextView.setTextColor(ModeManager.getColor(this, ModeManager.color_comment_text_hint));
        // Entry 0, the comment icon, is fixed; entries 1 to 3 are re-read so the loop below
        // applies the current mode's icons.
        mTabImages[1] = ModeManager.icon_content_tab_collect;
        mTabImages[2] = ModeManager.icon_content_tab_praise;
        mTabImages[3] = ModeManager.icon_content_tab_share;
        mTabGroup.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_bottom_tab_group_bg));
        ViewGroup group;
        ImageView image;
        for (int i = 1; i < mTabGroup.getChildCount(); i++) {
            group = (ViewGroup) mTabGroup.getChildAt(i);
            image = (ImageView) group.findViewById(R.id.image);
            image.setImageResource(mTabImages[i - 1]);
        }

        getWindow().getDecorView().invalidate();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is copied into the external cache under its own file name and cropped:
        // "/x/y/a.jpg" gives "/a.jpg", written as the cache directory plus "/a.jpg".
        if (REQUEST_CODE_PICK_IMAGE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                if (uri != null) {
                    String path = CoverImageHelper.getImagePath(mContext, uri);
                    String postfix = path.substring(path.lastIndexOf("/"), path.length());
                    String outTempCameraFilepath = new File(getExternalCacheDir(), postfix).getPath();
                    ClipImageBuilder.create(this).setInputPath(path).setOutputPath(outTempCameraFilepath).setRequestCode(REQUEST_CODE_CLIP_IMAGE).start();
                }
            }
        }

        else {
            // A successful capture goes to cropping the same way and returns; a failed capture
            // falls through to the Tencent handler.
            if (REQUEST_CODE_CAPTURE_CAMEIA == requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    String path = CoverImageHelper.getCameraImagePath();
                    String postfix = path.substring(path.lastIndexOf("/"), path.length());
                    String outTempCameraFilepath = new File(getExternalCacheDir(), postfix).getPath();
                    ClipImageBuilder.create(this).setInputPath(path).setOutputPath(outTempCameraFilepath).setRequestCode(REQUEST_CODE_CLIP_IMAGE).start();
                    return;
                }
            }

            else if (REQUEST_CODE_CLIP_IMAGE == requestCode && resultCode == Activity.RESULT_OK) {
                // A cropped result is prepared and applied as a cover through the add-series
                // dialog.
                String temPath = CoverImageHelper.prepareImage(ClipImageBuilder.getOutputPath(data), 0);
                CoverImageHelper helper = new CoverImageHelper();
                helper.applyCover(this, temPath, addSeriesDialog);
            }

            // Every result except picks and successful captures also reaches the Tencent helper,
            // which reports shares to mIUiListener.
            TencentHelper.onActivityResult(requestCode, resultCode, data, mIUiListener);
        }
    }
    /**
     * Share result listener: a JSON reply with ret 0 shows success, any other ret shows failure,
     * and non-JSON replies are ignored.
     */
    private IUiListener mIUiListener = new IUiListener() {

        @Override
        public void onComplete(Object arg0) {
            try {
                if (arg0 != null && arg0 instanceof JSONObject) {
                    if (((JSONObject) arg0).getInt("ret") == 0) {
                        ToastManager.instance.show(getString(R.string.share_success));
                    } else {
                        ToastManager.instance.show(getString(R.string.share_fail));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError arg0) {
            ToastManager.instance.show(getString(R.string.share_fail));
        }
    };

    /**
     * Receives the page's HSClient calls; mCurShowStae tracks the bars, with 1 shown and -1
     * hidden.
     */
    static class ContentJsInterface implements JsCallback {

        final ContentActivity activity;

        ContentJsInterface(ContentActivity activity) {
            this.activity = activity;
            mInitShow = false;
            mCurShowStae = 1;
        }

        @Override
        public void hsFocusTitle(String attr) {

        }

        @Override
        public void hsFocusBlockQuote(String attr) {

        }

        @Override
        public void hsFocusFont(String attr) {

        }

        @Override
        public void setJSHtml(String html) {

        }

        @Override
        public void setReqParam(final String json, String callbackName) {
            // Fast repeated calls are dropped before touching headerMap.
            if (CommonUtils.isFastClick()) {
                return;
            }
            // A new map replaces the old one, and every JSON value is stored as a string; a parse
            // error leaves only the keys copied so far.
            activity.headerMap = new HashMap<String, String>();
            activity.mCallBackName = callbackName;
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = jsonObject.getString(key);
                    activity.headerMap.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Bridge calls arrive on a WebView background thread, so the login check is posted to
            // the UI thread.
            activity.mWebView.post(new Runnable() {
                @Override
                public void run() {
                    activity.checkLoginAndAttention();
                }
            });
        }

        @Override
        public void notifyPageFinish() {
            activity.jsPageFinish = true;
        }

        @Override
        public void showKeyBoard(String siblingId) {

        }

        @Override
        public void isFollowSuccess(final String isFollowSuccess, final String uid) {
            // Only "1" and "0" change the stored follow count and send the follow broadcast; any
            // other value is ignored.
            activity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(isFollowSuccess)) {
                        activity.saveFavoriteNum(true);
                        BroadcastRecUtils.sendFollowAuthorChange(activity, uid,
                                true);
                    } else if ("0".equals(isFollowSuccess)) {
                        activity.saveFavoriteNum(false);
                        BroadcastRecUtils.sendFollowAuthorChange(activity, uid,
                                false);
                    }
                }
            });
        }

        @Override
        public void notifyLoginCall(String type) {
            // Only the type string "100097" triggers fetchUser.
            if ("100097".equals(type)) {
                AccountManager
                        .fetchUser((Context) activity, null);
            }
        }

        @Override
        public void notifyStatistics(String event, String label) {

        }

        @Override
        public void hsCommentClick(final String body, final String callbackname) {
            // Invalid JSON from the page is logged and nothing is shown.
            try {
                final JSONObject jsonObject = new JSONObject(body);
                activity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AccountManager.login2(activity, new AccountCallback() {
                            @Override
                            public void onAccountSuccess(int arg0, User arg1) {
                                activity.saveAccountInfo(arg0, arg1);
                                boolean isMine = false;
                                // The comment is the user's own when their uid matches either
                                // authorid or uid in the body.
                                if (arg1.getUid().equals(
                                        jsonObject.optString("authorid"))
                                        || arg1.getUid().equals(
                                                jsonObject.optString("uid"))) {
                                    isMine = true;
                                }
                                activity.showReplyDialog(
                                        jsonObject.optString("commentId"),
                                        jsonObject.optString("nickname"),
                                        callbackname, isMine);
                            }

                            @Override
                            public void onAccountException(int type, int errorCode,
                                    String errorMsg) {
                                ToastManager.instance
                                        .show(TextUtils.isEmpty(errorMsg) ? HSApplication.appContext
                                                .getString(R.string.sina_login_fail)
                                                : errorMsg);
                            }

                            @Override
                            public void onAccountCancel() {
                            }
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void hsAddLike(final String state) {
            activity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // State "1" passes false to requestLike, which means add_like; any other state
                    // removes the like.
                    activity.requestLike(!"1".equals(state));
                }
            });
        }

        @Override
        public String hsReqNetworkState() {
            // Returns synchronously to the page: "1" when a network is available, otherwise "0".
            return CommonUtils.isNetworkAvailable(activity) ? "1" : "0";
        }

        @Override
        public void notifyInvokeCROSS(int status) {
            DebugLog.logVerbose("h5", "加载状态: " + status);
            // Status 1 reloads the story URL directly when one is known and otherwise shows the
            // tappable error layout; other statuses are only logged.
            if (status == 1) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (activity.mStoryData != null
                                && !TextUtils.isEmpty(activity.mStoryData.content_url)) {
                            try {
                                activity.mWebView
                                        .loadUrl(activity.mStoryData.content_url);
                            } catch (Exception e) {

                            }
                        } else {
                            activity.mWebView.setVisibility(View.GONE);
                            activity.mErrorLayout.removeAllViews();
                            activity.mErrorLayout.setVisibility(View.VISIBLE);

                            LayoutInflater.from(activity).inflate(
                                    R.layout.layout_content_error,
                                    activity.mErrorLayout);
                            activity.mErrorLayout.setOnClickListener(activity);
                        }
                    }
                });

            }

        }

        @Override
        public void hsNotifyExit() {

        }

        @Override
        public void showNavBar(boolean show) {
            // Compares before posting, so repeated requests for the current state start no
            // animation; the state changes when the posted animation starts.
            if (show && mCurShowStae != 1) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        activity.onHeaderAndFooterSlideIn();
                        mCurShowStae = 1;
                    }
                });
            } else if (!show && mCurShowStae != -1) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        activity.onHeaderAndFooterSlideOut();
                        mCurShowStae = -1;
                    }
                });
            }
        }

        @Override
        public void hsRelayShare(String body) {

        }

        @Override
        public void hsNeedLogin() {

        }

        @Override
        public void hsJLPageLoadComplete() {

        }

        @Override
        public void hsPreviewPicsCall(String siblingSrc, String siblingIds) {

        }

        @Override
        public void hsOnContentChange(String fstr) {

        }

        @Override
        public void hsJLPageIsLock(String state) {

        }

        private boolean mInitShow;

        int mCurShowStae;
    }

    public static class ContentWebViewClient extends WebViewClient {
        final ContentActivity activity;

        public ContentWebViewClient(ContentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            activity.dismissProgress();
            // Editor pages get the current theme, then the story URL through hsInvokeCROSS.
            if (CommonUtils.isEditorPage(url)) {
                activity.callJsSetEditorTheme();
                if (activity.mStoryData != null) {
                    activity.callJsLoadUrl(activity.mStoryData.content_url);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared on each navigation so scripts are not sent until the new page reports ready.
            activity.jsPageFinish = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled = false;
            if (!TextUtils.isEmpty(url) && url.startsWith("hsvread://")) {
                if (url.startsWith("hsvread://album/")) {
                    if (url.contains("?")) {
                        url += "&storyId=" + activity.mStoryId;
                    } else {
                        url += "?storyId=" + activity.mStoryId;
                    }
                }
                UriRouter.openUri(activity, url);
                handled = true;
                String goUrl = url.substring("hsvread://".length());
                // 点击tag_story
                if (goUrl.startsWith("tag/")) {
                    String topic = goUrl.substring("tag/".length());
                    Event e = new Event("Click_tag_story", 0, topic, activity.mStoryId);
                    PushHelper.trackStats(activity.mContext, e);
                }
            } else if (activity.mStoryData != null
                    && !TextUtils.isEmpty(activity.mStoryData.content_url)) {
                // The story URL itself is loaded in place; any other link opens in HtmlActivity,
                // with app parameters added when its host contains ApiUrls.host.
                if (activity.mStoryData.content_url.equals(url)) {
                    activity.loadUrl(url);
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        String host = Uri.parse(url).getHost();
                        if (!TextUtils.isEmpty(host) && host.contains(ApiUrls.host)) {
                            url = CommonUtils.appendUrlParams(activity.mContext, url);
                        }
                    }
                    HtmlActivity.launch(activity, " ", url, 0);

                }
                handled = true;
            } else if (CommonUtils.isConvertibleUrl(url)) {
                view.loadUrl(CommonUtils.convertUrl(url));
                handled = true;
            } else {
                handled = super.shouldOverrideUrlLoading(view, url);
            }
            return handled;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            // This overload shows the tappable error layout; from API 23 the newer overload's
            // super call still forwards main-frame errors here.
            super.onReceivedError(view, errorCode, description, failingUrl);
            activity.mWebView.setVisibility(View.GONE);
            activity.mErrorLayout.removeAllViews();
            activity.mErrorLayout.setVisibility(View.VISIBLE);

            LayoutInflater.from(activity).inflate(R.layout.layout_content_error,
                    activity.mErrorLayout);
            activity.mErrorLayout.setOnClickListener(activity);
            activity.dismissProgress();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {
            // Sub-resource errors only end the progress dialog.
            super.onReceivedError(view, request, error);
            activity.dismissProgress();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                WebResourceResponse errorResponse) {

            super.onReceivedHttpError(view, request, errorResponse);
            activity.dismissProgress();
        }
    }

    public static class ContentwebChromeClient extends WebChromeClient {
        final ContentActivity activity;

        public ContentwebChromeClient(ContentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // 标题为空就更新标题
            if (TextUtils.isEmpty(activity.mStoryTitle)) {
                activity.mStoryTitle = title;
                activity.mTitleTextView.post(new Runnable() {
                    public void run() {
                        activity.mTitleTextView.setText(title);
                    }
                });
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress is dismissed at 100 even when onPageFinished has not run yet.
            if (newProgress == 100) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.dismissProgress();
                    }
                });

            }
        }
    }
}
