/*
 * Provides one shared entry point for signing in through Xiaomi, QQ and Weibo, each exposed as a
 * Flowable that emits a LoginUser built from the platform's profile data. Xiaomi runs its OAuth
 * step and a Retrofit profile request inside one flowable. QQ is split in two: loginQq starts the
 * SDK login, and handleQqResult must then be fed the activity result before it fetches the
 * profile. Weibo authorizes through the stored SSO handler, whose callback needs
 * onWeiboActivityResult, after which WeiboLoginSubscriber hands off to fetchWeiboUserInfo. The
 * Tencent instance, the Weibo handler, the Xiaomi results and the remembered activities are
 * instance state shared across these calls, and dispose drops them together with the singleton.
 */
package com.torsavel.lib.login;

import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.net.e_2;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torsavel.lib.login.vo.GsonParser;
import com.torsavel.lib.login.vo.LoginUser;
import com.torsavel.lib.login.vo.QQUser;
import com.torsavel.hs.network.vo.WBUser;
import com.torsavel.lib.login.vo.XiaomiUser;
import com.torsavel.lib.statusbar.ApiKeys;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * LoginManager 登录共通模块，封装小米、QQ、微博登录
 */

public class LoginManager implements Disposable {
    /**
     * Written into LoginUser.platformName, so callers can tell which provider produced a user.
     */
    public static final String PLATFORM_WEIBO = "weibo";
    public static final String PLATFORM_XIAOMI = "xiaomi";
    public static final String PLATFORM_QQ = "qq";

    private static final String LOG_TAG = "HsLogin";
    private static final String REDIRECT_URL = "http://login.example";
    private static final String XIAOMI_OPEN_URL = "https://open.account.xiaomi.com/";
    private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String WEIBO_USER_SHOW_URL = "https://api.weibo.com/2/users/show.json";
    /**
     * Permission list passed in the Weibo AuthInfo when the SDK is installed; the pieces are
     * concatenated into one comma-separated string.
     */
    private static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    /**
     * The Xiaomi id must parse as a long, because loginXiaomi calls Long.parseLong on it; a
     * NumberFormatException there is caught and sent to the emitter as an error.
     */
    private static final String XIAOMI_APP_ID = ApiKeys.keyOne;
    private static final String QQ_APP_ID = ApiKeys.keyTwo;
    private static final String WEIBO_APP_KEY = ApiKeys.keyThree;


    private static final int[] XIAOMI_SCOPE = { 1 };

    /**
     * Lazily created singleton; the annotation silences the lint warning about a static field
     * whose instance keeps Activity references, which dispose releases.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoginManager instance = null;
    /**
     * Created on first QQ use by either loginQq or handleQqResult and reused afterwards, so the
     * open id and token that handleQqResult stores on it are what fetchQqUserInfo reads.
     */
    private Tencent tencent;
    private Activity qqActivity;
    /**
     * Package-private so WeiboLoginSubscriber can reach them: the activity becomes the context for
     * the profile request, and the handler runs the authorization.
     */
    Activity weiboActivity;
    com.sina.weibo.sdk.auth.a.SsoHandler weiboAuthService;
    /**
     * Set by loginXiaomi from the OAuth future and read again when the profile arrives, to supply
     * the access token argument.
     */
    private XiaomiOAuthResults xiaomiResults = null;

    private LoginManager() {
    }

    /**
     * Creates the manager on first call; after dispose clears instance, the next call builds a
     * fresh one with empty state.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Builds a Retrofit instance on every call, with Gson conversion and the RxJava2 call adapter
     * so LoginApi methods return reactive types; reads time out after 10 seconds and connects
     * after 9.
     */
    private Retrofit createRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(9, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).build();
    }

    /**
     * Requests the QQ profile with the token already stored on tencent. On completion it maps
     * nickname and figureurl into a LoginUser, taking open id, token and expiry from tencent
     * rather than from the user argument. A missing JSON key becomes a conversion error, and SDK
     * errors and cancellation are forwarded as onError. No emission happens once the subscriber
     * has cancelled.
     */
    private void fetchQqUserInfo(final Activity activity, final FlowableEmitter<LoginUser> emitter, final QQUser user) {
        UserInfo info = new UserInfo(activity, tencent.getQQToken());

        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                LoginUser vreadUser = new LoginUser();
                // The SDK response is cast straight to JSONObject; getString on an absent key
                // throws JSONException, which is caught below.
                JSONObject people = (JSONObject) response;
                try {
                    String icon = people.getString("figureurl");
                    vreadUser.setName(people.getString("nickname"));
                    vreadUser.setAvatar(icon);
                    vreadUser.setOpenId(tencent.getOpenId());
                    vreadUser.setPlatformName(PLATFORM_QQ);
                    vreadUser.setAccessToken(tencent.getAccessToken());
                    // Expiry becomes a string by concatenation with an empty string, for example
                    // 3600 becomes "3600".
                    vreadUser.setExpiresIn("" + tencent.getExpiresIn());

                    if (!emitter.isCancelled()) {
                        emitter.onNext(vreadUser);
                        emitter.onComplete();
                    }
                } catch (JSONException e) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(new Throwable("qq user can not be converted"));
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (!emitter.isCancelled()) {
                    emitter.onError(new Throwable(uiError.errorMessage));
                }
            }

            @Override
            public void onCancel() {
                if (!emitter.isCancelled()) {
                    // OperationCanceledException lets callers tell a user cancel apart from a
                    // failure by exception type.
                    emitter.onError(new OperationCanceledException("qq login has been canceled"));
                }
            }
        });
    }

    /**
     * Called by WeiboLoginSubscriber after authorization. It builds GET parameters for the user
     * show endpoint from values read off the accessToken argument and sends the request through a
     * client built here from context. The response body is parsed with GsonParser into WBUser and
     * mapped to a LoginUser. Parse or mapping failures are logged and reported as a conversion
     * error, while request failures reach the emitter unchanged.
     */
    void fetchWeiboUserInfo(Context context, final FlowableEmitter<LoginUser> emitter, com.sina.weibo.sdk.net.a_2 client,
            final com.sina.weibo.sdk.auth.c_2 accessToken) {

        com.sina.weibo.sdk.net.h params = new com.sina.weibo.sdk.net.h(WEIBO_APP_KEY);
        params.b("access_token", accessToken.c());
        params.b("uid", accessToken.b());

        client = new com.sina.weibo.sdk.net.a_2(context);

        client.c(WEIBO_USER_SHOW_URL, params, "GET", new e_2() {
            @Override
            public void a(String response) {

                try {
                    GsonParser<WBUser> parser = new GsonParser<>(WBUser.class);
                    WBUser user = parser.jsonParse(response);
                    LoginUser vreadUser = new LoginUser();
                    vreadUser.setName(user.getName());
                    // The Weibo id is stored through String.valueOf, for example 12345 becomes
                    // "12345".
                    vreadUser.setOpenId(String.valueOf(user.getId()));
                    vreadUser.setPlatformName(PLATFORM_WEIBO);
                    vreadUser.setAvatar(user.getAvatar_hd());
                    vreadUser.setAccessToken(accessToken.c());
                    vreadUser.setExpiresIn("" + accessToken.e());
                    vreadUser.setUid(accessToken.b());

                    if (!emitter.isCancelled()) {
                        emitter.onNext(vreadUser);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    // The original exception only goes to the log; the emitter receives a generic
                    // conversion message.
                    Log.d(LOG_TAG, "onComplete weibo exception: " + e);
                    if (!emitter.isCancelled()) {
                        emitter.onError(new Throwable("weibo user can not be converted"));
                    }
                }
            }

            @Override
            public void a(com.sina.weibo.sdk.c.WeiboException exception) {
                if (!emitter.isCancelled()) {
                    emitter.onError(exception);
                }
            }
        });

    }

    /**
     * Accepts the profile only when the response code is 0 and data is present, mapping nickname,
     * icon and user id. It emits onNext without completing and leaves completion to the profile
     * request's Action in loginXiaomi. A non-zero code or missing data becomes an error instead.
     */
    private void handleXiaomiUser(FlowableEmitter<LoginUser> emitter, XiaomiUser user, String accessToken) {
        if (user.getCode() == 0 && user.getData() != null) {
            LoginUser vreadUser = new LoginUser();
            vreadUser.setName(user.getData().getMiliaoNick());
            vreadUser.setAvatar(user.getData().getMiliaoIcon());
            // The numeric user id is turned into a string by concatenation, for example 42 becomes
            // "42".
            vreadUser.setOpenId("" + user.getData().getUserId());
            vreadUser.setPlatformName(PLATFORM_XIAOMI);
            vreadUser.setAccessToken("");
            vreadUser.setExpiresIn("");
            emitter.onNext(vreadUser);
        } else {
            if (!emitter.isCancelled()) {
                emitter.onError(new Throwable("xiaomi user can not be converted"));
                emitter.onComplete();
            }
        }
    }

    /**
     * The OAuth future's getResult is called synchronously inside subscribe, which runs on the io
     * scheduler, and results are delivered on the main thread. On success, the stored token drives
     * a Retrofit profile request: its item goes to handleXiaomiUser, and its completion completes
     * the emitter. An OAuth error, a profile error or any exception during setup ends the stream
     * with onError.
     */
    public Flowable<LoginUser> loginXiaomi(final Activity activity) {
        // A null activity fails at once with an error flowable instead of starting OAuth.
        if (activity == null) {
            return Flowable.error(new Throwable("activity is null"));
        }

        return Flowable.create(new FlowableOnSubscribe<LoginUser>() {
            @Override
            public void subscribe(final FlowableEmitter<LoginUser> emitter) throws Exception {
                try {
                    XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize().setAppId(Long.parseLong(XIAOMI_APP_ID))
                            .setRedirectUrl(REDIRECT_URL).setScope(XIAOMI_SCOPE).startGetAccessToken(activity);

                    // Stored in the field so the profile consumer below can read the token again.
                    xiaomiResults = future.getResult();

                    if (xiaomiResults.hasError()) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Throwable("xiaomioauthresults has error"));
                            emitter.onComplete();
                        }
                    } else {
                        Retrofit retrofit = createRetrofit(XIAOMI_OPEN_URL);
                        LoginApi loginApi = retrofit.create(LoginApi.class);
                        // The Disposable returned here is not kept, so cancellation of the outer
                        // flowable is seen only through the isCancelled checks in the callbacks.
                        loginApi.fetchProfile(XIAOMI_APP_ID, xiaomiResults.getAccessToken()).subscribe(new Consumer<XiaomiUser>() {
                            public void handleUser(XiaomiUser user) throws Exception {
                                if (!emitter.isCancelled()) {
                                    handleXiaomiUser(emitter, user, xiaomiResults.getAccessToken());
                                }
                            }

                            @Override
                            public void accept(XiaomiUser user) throws Exception {
                                this.handleUser(user);
                            }
                        }, new Consumer<Throwable>() {
                            public void handleError(Throwable e) throws Exception {
                                if (!emitter.isCancelled()) {
                                    emitter.onError(e);
                                }
                            }

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                this.handleError(throwable);
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                if (!emitter.isCancelled()) {
                                    emitter.onComplete();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(e);
                        emitter.onComplete();
                    }
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Second half of QQ login, to be called with the data from onActivityResult after loginQq.
     * Tencent.handleResultData parses the login result. On completion the JSON is parsed into
     * QQUser, its open id, token and expiry are stored on tencent, and fetchQqUserInfo then emits
     * the profile. Subscription and delivery both happen on the main thread.
     */
    public Flowable<LoginUser> handleQqResult(final Activity activity, int requestCode, int resultCode, final Intent data) {
        if (activity == null) {
            return Flowable.error(new Throwable("activity is null"));
        }
        return Flowable.create(new FlowableOnSubscribe<LoginUser>() {
            @Override
            public void subscribe(final FlowableEmitter<LoginUser> emitter) throws Exception {

                if (emitter.isCancelled()) {
                    return;
                }

                // Created here if loginQq has not already made it, for example after dispose, so
                // tencent exists before onComplete stores the token on it.
                if (tencent == null) {
                    tencent = Tencent.createInstance(QQ_APP_ID, activity);
                }

                Tencent.handleResultData(data, new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        GsonParser<QQUser> parser = new GsonParser<>(QQUser.class);
                        try {
                            QQUser user = parser.jsonParse(response.toString());
                            // Order matters: the open id and token must be on tencent before
                            // fetchQqUserInfo, which builds UserInfo from tencent.getQQToken().
                            tencent.setOpenId(user.getOpenid());
                            tencent.setAccessToken(user.getAccess_token(), user.getExpires_in());

                            fetchQqUserInfo(activity, emitter, user);
                        } catch (Exception e) {
                            if (!emitter.isCancelled()) {
                                emitter.onError(e);
                            }
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Throwable(uiError.errorMessage));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new OperationCanceledException("qq login has been canceled"));
                        }
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<LoginUser> loginXiaomi(Fragment fragment) {
        return loginXiaomi(fragment.getActivity());
    }

    public Flowable<LoginUser> handleQqResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        return handleQqResult(fragment.getActivity(), requestCode, resultCode, data);
    }

    /**
     * Starts the SDK login and, on completion, emits an empty LoginUser and completes; the
     * filled-in profile comes only from handleQqResult. The activity is kept in qqActivity and
     * used both to create tencent and to host the login.
     */
    public Flowable<LoginUser> loginQq(final Activity activity) {
        if (activity == null) {
            return Flowable.error(new Throwable("activity is null"));
        }
        // The field is set now but read only when the flowable is subscribed, so a later loginQq
        // call or dispose in between changes which activity subscribe uses.
        qqActivity = activity;
        return Flowable.create(new FlowableOnSubscribe<LoginUser>() {
            @Override
            public void subscribe(final FlowableEmitter<LoginUser> emitter) throws Exception {

                if (tencent == null) {
                    tencent = Tencent.createInstance(QQ_APP_ID, qqActivity);
                }

                if (emitter.isCancelled()) {
                    return;
                }

                tencent.login(qqActivity, "all", new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(new LoginUser());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Throwable(uiError.errorMessage));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new OperationCanceledException("qq login has been canceled"));
                        }
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<LoginUser> loginQq(Fragment fragment) {
        return loginQq(fragment.getActivity());
    }

    /**
     * Forwards the activity result to the SSO handler so the listener installed by
     * WeiboLoginSubscriber fires. weiboAuthService must already exist from a loginWeibo call,
     * otherwise this throws NullPointerException.
     */
    public void onWeiboActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        weiboAuthService.authorizeCallBack(requestCode, resultCode, data);
    }

    public void onWeiboActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        onWeiboActivityResult(fragment.getActivity(), requestCode, resultCode, data);
    }

    /**
     * Installs the Weibo SDK and creates the SSO handler only while weiboAuthService is null,
     * reusing it until dispose clears it. Subscription runs WeiboLoginSubscriber, which authorizes
     * through this manager's handler; the result arrives via onWeiboActivityResult.
     */
    public Flowable<LoginUser> loginWeibo(Activity activity) {
        // The activity is stored before the null check, so a null argument also clears
        // weiboActivity.
        weiboActivity = activity;
        if (weiboActivity == null) {
            return Flowable.error(new Throwable("activity is null"));
        }
        com.sina.weibo.sdk.net.a_2 weiboClient = null;
        if (weiboAuthService == null) {
            com.sina.weibo.sdk.WbSdk.install(weiboActivity, new AuthInfo(weiboActivity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE));
            weiboAuthService = new com.sina.weibo.sdk.auth.a.SsoHandler(weiboActivity);
        }
        weiboClient = new com.sina.weibo.sdk.net.a_2(weiboActivity);
        return Flowable.create(WeiboLoginSubscriber.create(this, weiboClient), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<LoginUser> loginWeibo(Fragment fragment) {
        return loginWeibo(fragment.getActivity());
    }

    /**
     * Releases the platform objects and stored activities and clears the singleton, so the next
     * getInstance returns a fresh manager that must install Weibo and create Tencent again.
     */
    @Override
    public void dispose() {
        Log.i(LOG_TAG, "HSLogin has bean dispose");
        // 微博
        weiboAuthService = null;
        // 小米
        xiaomiResults = null;

        instance = null;
        // 腾讯
        tencent = null;

        qqActivity = null;
        weiboActivity = null;
    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
