/*
 * Drives the profile settings screen by keeping one ProfileViewModel bound to the view and filling
 * it first from the cached user in UserManager, then from the server's user info. Binding a Weibo,
 * QQ or Xiaomi account runs the LoginManager login flow, sends the returned open id to the server,
 * and on success fetches the user again so the auth map and labels match the server. Image uploads
 * encode the file, upload it, then save the returned URL to the profile as avatar or cover. Gender
 * and image edits update and save the local user, then post S_CHANGE_PROFILE on RxBus, which the
 * presenter's own subscription turns into a view model refresh. Network results are observed on
 * the main thread because every callback touches the view.
 */
package com.torsavel.hs.view.setting;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.Flowable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.AuthPartner;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.parser.UploadImage;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.network.vo.UserBaseInfo;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.lib.login.LoginManager;
import com.torsavel.lib.login.vo.LoginUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The view, apiService, addDisposable, request and getString2 used below are not declared here and
 * come from BasePresenter; every subscription is handed to addDisposable.
 */
public class ProfilePresenter extends BasePresenter<ProfileContract.ProfileView> {

    /**
     * Server code for female; updateViewModel and refreshUserInfo compare gender to it, so "2"
     * gets the female label and any other value, including null, gets the male label.
     */
    public static final String GENDER_FEMALE = "2";


    /**
     * The three partner keys serve both as keys into the user's auth map and as the "partner"
     * value sent when binding; the unbind methods send literals equal to them.
     */
    private static final String WEIBO_PARTNER = "weibo";

    private static final String QQ_PARTNER = "qq";

    private static final String XIAOMI_PARTNER = "xiaomi";

    /**
     * The only view model instance; bindView hands it to the view, and every callback mutates it,
     * so its notifying setters are what refresh the screen.
     */
    private ProfileViewModel profileViewModel = new ProfileViewModel();

    public ProfilePresenter(ProfileContract.ProfileView view) {
        super(view);
    }

    /**
     * 绑定账户到hs server
     */
    private void bindAccountToHsService(String openId, String partner, String nickName) {
        // Sends the current user's token and avatar together with the partner's open id and
        // nickname; the caller has already shown a loading indicator, which this request or
        // refreshUserInfo must dismiss.
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        params.put("avatar", UserManager.getUser().getAvatar());
        params.put("open_id", openId);
        params.put("partner", partner);
        params.put("nickname", nickName);

        LogUtils.d((Object) ("ProfilePresenter -> bindAccount2HsService: " + partner));

        // The request runs on the io scheduler, while results arrive on the main thread because
        // both consumers call the view.
        addDisposable(apiService.bindAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase base) throws Exception {
                        // On error_code 0 the loading indicator is left open;
                        // refreshUserInfo(true) dismisses it on both success and error, and also
                        // shows the success toast, so that toast appears only once the new binding
                        // is read back.
                        if (base.getError_code() == 0) {
                            refreshUserInfo(true);
                        } else {
                            view.showToast(base.getError_msg());
                            view.dismissLoading3();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d((Object) ("ProfilePresenter -> accept: " + throwable));
                        view.dismissLoading3();
                        view.showToast(getString2(R.string.profile_update_failure));
                    }
                }));

    }

    /**
     * 绑定小米用户
     */
    public void bindXiaomi(Activity activity) {
        // The loading shown here ends in one of three ways: bindAccountToHsService on success, the
        // error consumer below, or the cancel path.
        view.showLoading();
        addDisposable(LoginManager.getInstance().loginXiaomi(activity)
                .subscribe(new Consumer<LoginUser>() {
                    @Override
                    public void accept(LoginUser loginUser) throws Exception {
                        LogUtils.d((Object) ("ProfilePresenter -> accept: " + loginUser));
                        // String.valueOf turns the open id into text for the form map, which holds
                        // only strings.
                        bindAccountToHsService(String.valueOf(loginUser.getOpenId()), XIAOMI_PARTNER, loginUser.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A user cancelling the login is not reported as a failure, but the
                        // loading indicator is still dismissed.
                        if (!(throwable instanceof OperationCanceledException)) {
                            view.showToast(getString2(R.string.profile_update_failure));
                        }
                        view.dismissLoading3();
                    }
                }));
        addDisposable(LoginManager.getInstance());


    }

    /**
     * 绑定QQ用户
     */
    public void bindQq(Activity activity) {
        // Same flow as bindXiaomi with the QQ key; handleQqActivityResult may also deliver a QQ
        // login and ends in the same bind call.
        view.showLoading();
        addDisposable(LoginManager.getInstance().loginQq(activity)
                .subscribe(new Consumer<LoginUser>() {
                    @Override
                    public void accept(LoginUser loginUser) throws Exception {
                        bindAccountToHsService(String.valueOf(loginUser.getOpenId()), QQ_PARTNER, loginUser.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!(throwable instanceof OperationCanceledException)) {
                            view.showToast(getString2(R.string.profile_update_failure));
                        }
                        view.dismissLoading3();
                    }
                }));
        addDisposable(LoginManager.getInstance());
    }

    /**
     * 绑定微博用户
     */
    public void bindWeibo(Activity activity) {
        // Same flow as bindXiaomi with the Weibo key; the activity result for this login is
        // forwarded by handleLoginResult.
        view.showLoading();
        addDisposable(LoginManager.getInstance().loginWeibo(activity)
                .subscribe(new Consumer<LoginUser>() {
                    @Override
                    public void accept(LoginUser loginUser) throws Exception {
                        bindAccountToHsService(String.valueOf(loginUser.getOpenId()), WEIBO_PARTNER, loginUser.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is logged before the cancel check, so cancellations are logged
                        // too, although no toast is shown for them.
                        LogUtils.d((Object) ("ProfilePresenter -> accept: " + throwable));
                        if (!(throwable instanceof OperationCanceledException)) {
                            view.showToast(getString2(R.string.profile_update_failure));
                        }
                        view.dismissLoading3();
                    }
                }));
        addDisposable(LoginManager.getInstance());
    }

    /**
     * 上传头像/背景图像
     *
     * @param path 文件路径
     * @param isAvatar 是否为头像图片
     */
    public void uploadImage(final String path, final boolean isAvatar) {
        // Pipeline: path, then Base64 text of the file, then the upload request, then
        // updateUserImage with the returned URL; on upload success the loading stays open until
        // updateUserImage's callbacks dismiss it.
        view.showDefaultLoading();
        // subscribeOn below applies to the whole chain, so reading and encoding the file also run
        // on the io scheduler, not on the main thread.
        addDisposable(Flowable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        String base64 = AndroidUtils.imageFileToBase64(path, 0);

                        return base64;
                    }
                })
                .flatMap(new Function<String, Flowable<HttpBase<UploadImage>>>() {
                    @Override
                    public Flowable<HttpBase<UploadImage>> apply(String path) throws Exception {
                        // The parameter is named path but holds the Base64 text produced by the
                        // map step.
                        return apiService.uploadImage(path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase<UploadImage>>() {
                    @Override
                    public void accept(HttpBase<UploadImage> uploadImageHttpBase) throws Exception {
                        // The isAvatar flag picks the server field: true sends "avatar", false
                        // sends "cover", and the same flag is passed on so updateUserImage updates
                        // the matching local field.
                        if (uploadImageHttpBase.getError_code() == 0) {
                            if (isAvatar) {
                                updateUserImage("avatar", uploadImageHttpBase.getData().getImg_url(), isAvatar); // 上传头像
                            } else {
                                updateUserImage("cover", uploadImageHttpBase.getData().getImg_url(), isAvatar);// 上传背景图片

                            }
                        } else {
                            // A server-side rejection shows the server's message and ends the
                            // loading here, since updateUserImage is not reached.
                            view.showToast(uploadImageHttpBase.getError_msg());
                            view.dismissLoading3();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoading3();
                        // Any throwable from encoding or uploading ends here, with the exception
                        // page instead of a toast.
                        view.showExceptionPage(512);
                    }
                }));


    }

    /**
     * 更新用户背景图片/头像
     */
    private void updateUserImage(final String style, final String url, final boolean isAvatar) {
        // The style argument is used directly as the form key, so it must be "avatar" when
        // isAvatar is true and "cover" otherwise; uploadImage always passes a matching pair.
        LogUtils.i((Object) ("ProfilePresenter -> uploadUserBackgroundOrAvatar ~~>" + url));
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        params.put(style, url); // cover,avatar
        addDisposable(apiService.updateProfile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase base) throws Exception {
                        // The order matters: the local user is changed first, then saved, then
                        // S_CHANGE_PROFILE is posted, so updateViewModel, run by
                        // subscribeProfileChanges, reads the new URL.
                        if (base.getError_code() == 0) {

                            if (isAvatar) {
                                UserManager.getUser().setAvatar(url);
                            } else {
                                UserManager.getUser().setCover(url);
                            }

                            // 保存到本地
                            PreferenceUtils.getInstance().saveUser(UserManager.getUser());

                            // 更新ViewModel
                            RxBus.getInstance()
                                    .post(new EventBus(EventBus.MESSAGE.S_CHANGE_PROFILE));
                            // S_CHANGE_USER is posted for other subscribers; this presenter's own
                            // subscription ignores it.
                            RxBus.getInstance()
                                    .post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));

                            view.showToast(getString2(R.string.profile_update_success));

                        } else {
                            view.showToast(base.getError_msg());
                        }
                        // Reached after both success and server error, so the loading ends either
                        // way.
                        view.dismissLoading3();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showExceptionPage(512);
                        view.dismissLoading3();
                    }
                }));
    }

    /**
     * 反注册第三方登录
     */
    public void unbindQq() {
        // The open id comes from the cached auth map, which refreshUserInfo fills from the server;
        // the "qq" entry is read without a null check.
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        params.put("partner", "qq");
        params.put("open_id", UserManager.getUser().getAuth().get(QQ_PARTNER).getOpen_id());

        addDisposable(apiService.unbindAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase base) throws Exception {
                        if (base.getError_code() == 0) {
                            view.showToast(getString2(R.string.profile_update_success));
                            // On success the local auth entry and the label are reset at once
                            // without another fetch; isPartnerBlank would read the removed entry
                            // as unbound on a later updateViewModel.
                            UserManager.getUser().getAuth().remove(QQ_PARTNER);
                            profileViewModel.setQq(getString2(R.string.s_user_send_no_binding));

                        } else {
                            view.showToast(base.getError_msg());
                        }
                        view.dismissLoading3();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoading3();
                        view.showToast(getString2(R.string.profile_update_failure));
                    }
                }));
    }

    /**
     * 反注册第三方登录
     */
    public void unbindWeibo() {
        // Same as unbindQq but for the Weibo entry of the auth map and the weibo label.
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        params.put("partner", "weibo");
        params.put("open_id", UserManager.getUser().getAuth().get(WEIBO_PARTNER).getOpen_id());

        addDisposable(apiService.unbindAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase base) throws Exception {
                        if (base.getError_code() == 0) {
                            view.showToast(getString2(R.string.profile_update_success));
                            UserManager.getUser().getAuth().remove(WEIBO_PARTNER);
                            profileViewModel.setWeibo(getString2(R.string.s_user_send_no_binding));

                        } else {
                            view.showToast(base.getError_msg());
                        }
                        view.dismissLoading3();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoading3();
                        view.showToast(getString2(R.string.profile_update_failure));
                    }
                }));
    }

    /**
     * 反注册第三方登录
     */
    public void unbindXiaomi() {
        // Same as unbindQq but for the Xiaomi entry of the auth map and the xiaomi label.
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        params.put("partner", "xiaomi");
        params.put("open_id", UserManager.getUser().getAuth().get(XIAOMI_PARTNER).getOpen_id());

        addDisposable(apiService.unbindAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase base) throws Exception {
                        if (base.getError_code() == 0) {
                            view.showToast(getString2(R.string.profile_update_success));
                            UserManager.getUser().getAuth().remove(XIAOMI_PARTNER);
                            profileViewModel.setXiaomi(getString2(R.string.s_user_send_no_binding));

                        } else {
                            view.showToast(base.getError_msg());
                        }
                        view.dismissLoading3();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoading3();
                        view.showToast(getString2(R.string.profile_update_failure));
                    }
                }));
    }

    /**
     * Passes the activity result only to the Weibo handler of LoginManager; QQ results go through
     * handleQqActivityResult instead.
     */
    public void handleLoginResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LoginManager.getInstance().onWeiboActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * The QQ result is turned into its own stream; a login user from it is bound with the QQ key
     * exactly as in bindQq, and cancellations are silent.
     */
    public void handleQqActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        addDisposable(LoginManager.getInstance().handleQqResult(activity, requestCode, resultCode, data)
                .subscribe(new Consumer<LoginUser>() {
                    @Override
                    public void accept(LoginUser result) throws Exception {
                        LogUtils.d((Object) ("ProfilePresenter -> accept: " + result));
                        bindAccountToHsService(String.valueOf(result.getOpenId()), QQ_PARTNER, result.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!(throwable instanceof OperationCanceledException)) {
                            view.showToast(getString2(R.string.profile_update_failure));
                        }
                        view.dismissLoading3();
                    }
                }));
        addDisposable(LoginManager.getInstance());
    }

    /**
     * 更新性别
     */
    public void updateGender(final String gender) {
        // The gender string is sent as given and stored locally as is, so it has to use the
        // server's codes for the GENDER_FEMALE comparison to label it correctly.
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        params.put("gender", gender);
        addDisposable(apiService.updateProfile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase httpBase) throws Exception {
                        // On success the local gender is set and saved before S_CHANGE_PROFILE is
                        // posted, so the refreshed label reads the new value; the loading is
                        // dismissed on every path.
                        if (httpBase.getError_code() == 0) {
                            view.showToast(getString2(R.string.profile_update_success));
                            UserManager.getUser().setGender(gender);

                            // 保存到本地
                            PreferenceUtils.getInstance().saveUser(UserManager.getUser());
                            // 更新ViewModel
                            RxBus.getInstance()
                                    .post(new EventBus(EventBus.MESSAGE.S_CHANGE_PROFILE));
                            RxBus.getInstance()
                                    .post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
                        } else {
                            view.showToast(httpBase.getError_msg());
                        }
                        view.dismissLoading3();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showToast(getString2(R.string.profile_update_failure));
                        view.dismissLoading3();
                    }
                })
        );

    }

    /**
     * Only runs for a logged-in user: bind the view model, subscribe to bus events, fill from the
     * cached user for an immediate display, then fetch from the server with updated false, so no
     * success toast appears.
     */
    public void bindView() {
        if (UserManager.isLogin()) {
            view.bindProfile(profileViewModel);
            subscribeProfileChanges();
            updateViewModel();
            refreshUserInfo(false);
        }
    }

    public void subscribeProfileChanges() {
        // Receives every EventBus post on RxBus, including the ones this presenter posts after
        // gender or image updates.
        addDisposable(RxBus.getInstance().toObservable(EventBus.class)
                .subscribe(new Consumer<EventBus>() {
                    @Override
                    public void accept(EventBus eventBus) throws Exception {
                        LogUtils.d((Object) ("ProfilePresenter -> accept: " + eventBus.getMessage()));
                        // Only S_CHANGE_PROFILE triggers a refresh, and it copies the cached user
                        // into the view model again.
                        if (eventBus.getMessage().equals(EventBus.MESSAGE.S_CHANGE_PROFILE)) {
                            updateViewModel();
                        }
                    }
                })
        );
    }

    /**
     * 更新视图VO
     */
    private void updateViewModel() {
        // Avatar, cover, name and intro fall back to an empty string when no user is logged in;
        // the other fields read the cached user directly.
        profileViewModel.setAvatar(UserManager.isLogin() ? UserManager.getUser().getAvatar() : "");
        profileViewModel.setBackground(UserManager.isLogin() ? UserManager.getUser().getCover() : "");
        profileViewModel.setName(UserManager.isLogin() ? UserManager.getUser().getNickname() : "");
        // Example: gender "2" gives "女", while "1", an empty string or null gives "男".
        profileViewModel.setGender(GENDER_FEMALE.equals(UserManager.getUser().getGender()) ? "女" : "男");
        profileViewModel.setIntro(UserManager.isLogin() ? UserManager.getUser().getDescription() : "");
        // An empty or null phone shows the not-bound text instead of a number.
        profileViewModel.setPhone(TextUtils.isEmpty(UserManager.getUser().getPhone()) ? getString2(R.string.s_user_send_no_binding) : UserManager.getUser().getPhone());
        // Each partner label shows the bound nickname, or the not-bound text when isPartnerBlank
        // is true for that auth entry.
        profileViewModel.setQq(isPartnerBlank(UserManager.getUser().getAuth().get(QQ_PARTNER)) ? getString2(R.string.s_user_send_no_binding) : UserManager.getUser().getAuth().get(QQ_PARTNER).getNickname());
        profileViewModel.setWeibo(isPartnerBlank(UserManager.getUser().getAuth().get(WEIBO_PARTNER)) ? getString2(R.string.s_user_send_no_binding) : UserManager.getUser().getAuth().get(WEIBO_PARTNER).getNickname());
        profileViewModel.setXiaomi(isPartnerBlank(UserManager.getUser().getAuth().get(XIAOMI_PARTNER)) ? getString2(R.string.s_user_send_no_binding) : UserManager.getUser().getAuth().get(XIAOMI_PARTNER).getNickname());
    }

    /**
     * A missing entry and an entry with an empty nickname are treated alike, so a bound account
     * without a nickname is displayed as unbound.
     */
    private boolean isPartnerBlank(AuthPartner partner) {
        return partner == null || TextUtils.isEmpty(partner.getNickname());
    }

    /**
     * 更新用户信息
     *
     * @param updated 若是true,则弹出修改信息成功
     */
    private void refreshUserInfo(final boolean updated) {
        // Goes through BasePresenter.request with an ApiCallback; on error only the loading is
        // dismissed, so the view keeps the values set by updateViewModel.
        request(apiService.getUserInfo(UserManager.getUser().getAccessToken()), new ApiCallback<UserBaseInfo>() {
            @Override
            public void onError(ApiError error) {
                view.dismissLoading3();
            }

            @Override
            public void onSuccess(UserBaseInfo userInfo) {


                User user = UserManager.getUser();

                // Name, gender, intro and phone labels are taken from the server response, using
                // the same rules as updateViewModel.
                profileViewModel.setName(userInfo.getNickname());
                profileViewModel.setGender(GENDER_FEMALE.equals(userInfo.getGender()) ? "女" : "男");
                profileViewModel.setIntro(userInfo.getDescription());
                profileViewModel.setPhone(TextUtils.isEmpty(userInfo.getPhone()) ? getString2(R.string.s_user_send_no_binding) : userInfo.getPhone());

                // The auth map is emptied and all three labels reset before the server list is
                // applied, so the map ends up holding exactly the server's entries.
                UserManager.getUser().getAuth().clear();
                profileViewModel.setWeibo(getString2(R.string.s_user_send_no_binding));
                profileViewModel.setQq(getString2(R.string.s_user_send_no_binding));
                profileViewModel.setXiaomi(getString2(R.string.s_user_send_no_binding));
                // A null open_auth list leaves the map empty and all three labels showing the
                // not-bound text.
                if (userInfo.getOpen_auth() != null) {
                    for (AuthPartner item : userInfo.getOpen_auth()) {
                        // Entries are keyed by the partner name the server sends; a partner other
                        // than the three known keys is stored in the map but gets no label.
                        user.getAuth().put(item.getPartner(), item);

                        // Labels are set for partners present in the list. A partner the
                        // server no longer returns shows the "not bound" text.
                        if (item.getPartner().equals(WEIBO_PARTNER)) {
                            profileViewModel.setWeibo(item.getNickname());
                        } else if (item.getPartner().equals(QQ_PARTNER)) {
                            profileViewModel.setQq(item.getNickname());
                        } else if (item.getPartner().equals(XIAOMI_PARTNER)) {
                            profileViewModel.setXiaomi(item.getNickname());
                        }
                    }
                }

                // Only gender, nickname, phone and description are copied to the cached user;
                // avatar and cover are changed only by updateUserImage.
                user.setGender(userInfo.getGender());
                user.setNickname(userInfo.getNickname());
                user.setPhone(userInfo.getPhone());
                user.setDescription(userInfo.getDescription());
                // Saving the user here keeps the stored copy in line with the auth map and fields
                // just rebuilt.
                PreferenceUtils.getInstance().saveUser(user);

                // Only the account binding path passes true, so bindView's refresh stays silent.
                if (updated) {
                    view.showToast(getString2(R.string.profile_update_success));
                }
                view.dismissLoading3();
            }

        });
    }

}
