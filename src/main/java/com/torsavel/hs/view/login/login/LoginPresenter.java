/*
 * Runs every login path of the login screen and fills the shared UserManager user. Phone login is
 * checked locally, then sent to login. Platform login subscribes to a LoginManager stream and
 * exchanges the LoginUser it yields with login for a token; the server may instead require binding
 * or registration. Both successful paths record the load URL, token, nickname, uid and partner
 * map, then fetch the personal center, save the user and report success. The static on* methods
 * are the bodies behind the small consumer classes, and the constructor subscribes to RxBus so a
 * cached-phone event fills the phone field.
 */
package com.torsavel.hs.view.login.login;

import android.accounts.OperationCanceledException;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.AuthPartner;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.PersonalCenter;
import com.torsavel.hs.network.vo.UserBean;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.lib.login.LoginManager;
import com.torsavel.lib.login.vo.LoginUser;

import java.util.HashMap;
import java.util.Map;

class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginActions {

    /**
     * Server error codes that send a platform user to registration or binding instead of showing
     * the error message.
     */
    private static final int REGISTER_REQUIRED_CODE = 101007;
    private static final int BINDING_REQUIRED_CODE = 101011;
    /**
     * Load URL from the latest successful login response; it is read through getLoadUrl2 when
     * success is broadcast.
     */
    String loadUrl = "";

    LoginPresenter(LoginContract.LoginView view) {
        super(view);
        subscribeEvents();
    }

    /**
     * Server-side errors show their own message; every other failure shows the generic network
     * error.
     */
    private void handleLoginError(ApiError error) {
        if (error.isServerError()) view.showToast(error.getMessage());
        else view.showNetworkError();
    }

    static void onEvent(LoginPresenter presenter, EventBus bus) throws Exception {
        // Only the cached-phone message is handled; the field is filled from the event's what
        // value, while the stored user's phone is only logged.
        if (bus.getMessage().equals(EventBus.MESSAGE.S_CACHE_PHONE)) {
            LogUtils.d("LoginPresenter -> accept: " + UserManager.getUser().getPhone());
            presenter.view.setPhone(bus.getWhat());
        }
    }

    static void onLoginUser(LoginPresenter presenter, LoginUser loginUser) throws Exception {
        LogUtils.d("LoginFragment -> accept: " + loginUser.toString());
        presenter.loginWithPartner(loginUser);
    }

    /**
     * Code 0 stores the session and moves on to the personal center with loading still shown;
     * 101011 opens binding and 101007 registration for the same platform user; any other code
     * shows the server message. Loading is hidden for every non-zero code.
     */
    static void onPartnerResponse(LoginPresenter presenter, LoginUser user, HttpBase<UserBean> response) throws Exception {
        LogUtils.d("LoginPresenter -> accept: " + response.getError_code());
        if (response.getError_code() == 0) {
            presenter.loadUrl = response.getData().getLoadUrl();
            UserManager.getUser().setAccessToken(response.getData().getAccessToken());
            UserManager.getUser().setNickname(response.getData().getNickname());
            UserManager.getUser().setUid(response.getData().getUid());
            // The partner map is rebuilt from empty, so no earlier entries survive; a null list
            // leaves it empty, and a repeated partner keeps its last entry.
            UserManager.getUser().getAuth().clear();
            if (response.getData().getOpen_auth() != null) {
                for (AuthPartner partner : response.getData().getOpen_auth()) {
                    UserManager.getUser().getAuth().put(partner.getPartner(), partner);
                }
            }
            presenter.loadPersonalCenter(response.getData().getAccessToken());
        } else {
            presenter.view.hideLoading();
            if (response.getError_code() == BINDING_REQUIRED_CODE) {
                presenter.view.openBindOrRegister(true, user);
            } else if (response.getError_code() == REGISTER_REQUIRED_CODE) {
                presenter.view.openBindOrRegister(false, user);
            } else {
                presenter.view.showToast(response.getError_msg());
            }
        }
    }

    static void onPartnerError(LoginPresenter presenter, Throwable throwable) throws Exception {
        presenter.view.hideLoading();
        presenter.view.showNetworkError();
    }

    /**
     * Name and avatar are sent only when non-empty; open_id, partner, access_token and expires_in
     * are always put, even when null.
     */
    private void loginWithPartner(LoginUser user)
    {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(user.getName())) params.put("nickname", user.getName());
        if (!TextUtils.isEmpty(user.getAvatar())) params.put("avatar", user.getAvatar());
        params.put("open_id", user.getOpenId());
        params.put("partner", user.getPlatformName());
        params.put("access_token", user.getAccessToken());
        params.put("expires_in", user.getExpiresIn());
        // Subscribed on io and observed on main, so the response consumers can update the view.
        addDisposable(
                apiService.login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PartnerResponseConsumer.create(LoginPresenter.this, user),
                        PartnerErrorConsumer.create(LoginPresenter.this)
                )
        );
    }

    static void onLoginUserError(LoginPresenter presenter, Throwable throwable) throws Exception {
        // A cancelled platform login only hides loading; any other error also shows the network
        // error.
        if (!(throwable instanceof OperationCanceledException)) {
            presenter.view.showNetworkError();
        }
        LogUtils.d("LoginFragment -> accept: " + throwable);
        presenter.view.hideLoading();
    }

    /**
     * Copies more profile fields than the registration flow, then saves and reports success. On
     * failure it hides loading, shows the error and calls UserManager.logout after the token has
     * already been stored.
     */
    private void requestPersonalCenter(String accessToken) {
        request(apiService.getPersonalCenter(accessToken), new ApiCallback<PersonalCenter>() {
            @Override
            public void onSuccess(PersonalCenter personalCenter) {
                UserManager.getUser().setAvatar(personalCenter.getAvatar());
                UserManager.getUser().setCover(personalCenter.getCover());
                UserManager.getUser().setDescription(personalCenter.getDescription());
                UserManager.getUser().setNovelCount(personalCenter.getNovelCount());
                UserManager.getUser().setFollowCount(personalCenter.getFollowCount());
                UserManager.getUser().setFansCount(personalCenter.getFansCount());
                UserManager.getUser().setLevel(personalCenter.getLevel());
                UserManager.getUser().setPeanut(personalCenter.getPeanut());
                UserManager.getUser().setGender(personalCenter.getGender());
                onLoginSuccess();
            }

            @Override
            public void onError(ApiError error) {
                view.hideLoading();
                handleLoginError(error);
                UserManager.logout();
            }
        });

    }

    /**
     * This request map holds only phone and password.
     */
    private void requestPhoneLogin(String phoneNumber, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("password", password);
        request(apiService.login(params), new ApiCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                loadUrl = userBean.getLoadUrl();
                UserManager.getUser().setAccessToken(userBean.getAccessToken());
                UserManager.getUser().setNickname(userBean.getNickname());
                UserManager.getUser().setUid(userBean.getUid());
                UserManager.getUser().getAuth().clear();
                if (userBean.getOpen_auth() != null) {
                    for (AuthPartner partner : userBean.getOpen_auth()) {
                        UserManager.getUser().getAuth().put(partner.getPartner(), partner);
                    }
                }
                loadPersonalCenter(userBean.getAccessToken());
            }

            @Override
            public void onError(ApiError error) {
                view.hideLoading();
                handleLoginError(error);
                UserManager.logout();
            }
        });
    }

    /**
     * Both values must be non-empty, the trimmed phone must be 11 characters starting with 1, and
     * the trimmed password must be 6 to 20 characters. For example, phone "12345678901" with
     * password "abc12" fails the password check because it has 5 characters. Each failed check
     * shows its own message and sends nothing.
     */
    private void validatePhoneAndPassword(String phoneNumber, String password) {
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)) {
            if (phoneNumber.trim().length() == 11 && phoneNumber.trim().startsWith("1")) {
                if (password.trim().length() >= 6 && password.trim().length() <= 20) {
                    loginWithPhone(phoneNumber, password);
                } else {
                    view.showMessage("设置密码, 6 - 20 位数字或字母");
                }
            } else {
                view.showMessage("手机号不存在");
            }
        } else {
            view.showMessage("手机号码或密码不能为空");
        }
    }

    /**
     * Called from the constructor, so events are received for the presenter's whole life; the
     * subscription is tracked with the others.
     */
    private void subscribeEvents() {
        addDisposable(RxBus.getInstance().toObservable(EventBus.class)
                .subscribe(EventBusConsumer.of(this)));
    }

    void loginByPlatform(Fragment fragment) {
        subscribeLogin(LoginManager.getInstance().loginXiaomi(fragment));
    }

    /**
     * Loading is shown before subscribing. A login user goes to onLoginUser and then
     * loginWithPartner, while an error goes to onLoginUserError. The LoginManager instance itself
     * is also added as a disposable.
     */
    void subscribeLogin(Flowable<LoginUser> source) {
        view.showLoading();
        addDisposable(source.subscribe(
                LoginUserConsumer.create(this),
                LoginErrorConsumer.create(this)
        ));
        addDisposable(LoginManager.getInstance());

    }

    @Override
    public void loadPersonalCenter(String accessToken) {
        requestPersonalCenter(accessToken);
    }

    @Override
    public void validateLogin(String phoneNumber, String password) {
        validatePhoneAndPassword(phoneNumber, password);
    }

    void bindByPlatform(Fragment fragment) {
        subscribeLogin(LoginManager.getInstance().loginQq(fragment));
    }

    @Override
    public void loginWithPhone(String phoneNumber, String password) {
        view.showLoading();
        requestPhoneLogin(phoneNumber, password);
    }

    void unbindPlatform(Fragment fragment) {
        subscribeLogin(LoginManager.getInstance().loginWeibo(fragment));
    }

    public String getLoadUrl2() {
        return loadUrl;
    }

    /**
     * The user is saved before the view is notified; the view's onLoginSuccess finishes the
     * activity, and loading is hidden after that.
     */
    @Override
    public void onLoginSuccess() {
        PreferenceUtils.getInstance().saveUser(UserManager.getUser());
        view.onLoginSuccess();
        view.hideLoading();
    }
}
