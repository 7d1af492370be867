/*
 * Drives the phone-number sign-up screen: it checks a number with the server, requests an SMS
 * code, runs a resend countdown, and then registers the account (optionally linking a third-party
 * login), only verifies the code, or resets a password. Each request is an RxJava chain whose
 * subscription goes to addDisposable, and results reach the LoginFormView on the main thread. The
 * two Disposable fields and isRegetMode are shared state: a successful code request starts the
 * countdown, and resetVerifyButton cancels both subscriptions and restores the button label. A
 * successful registration fills UserManager's user and then loads the personal center before login
 * success is reported.
 */
package com.torsavel.hs.view.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.RequestHelper;
import com.torsavel.hs.network.TipException;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.PersonalCenter;
import com.torsavel.hs.network.parser.PhoneStatusBean;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginContract;
import com.torsavel.lib.login.vo.LoginUser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class RegisterAccountPresenter extends BasePresenter<LoginContract.LoginFormView> {
    
    /**
     * Subscription of the latest send-code request; cancelDisposables disposes it together with
     * the countdown.
     */
    private Disposable codeRequestDisposable;
    /**
     * Ticking countdown subscription, kept so that a new countdown or a reset can stop the running
     * one.
     */
    private Disposable countdownDisposable;
    /**
     * Makes resetVerifyButton show the re-send label instead of the first-time label;
     * startCountdown sets it to true, and setRegetMode can set it from outside.
     */
    private boolean isRegetMode = false;

    /**
     * Length of the countdown started after a code is sent successfully.
     */
    private static final int RESEND_INTERVAL_SECONDS = 60;

    /**
     * Values of PhoneStatusBean.getStatus(), compared as strings with equals in handlePhoneState.
     */
    public static final String STATUS_UNREGISTERED = "1";
    
    /**
     * Opens the verify dialog only when a partner was given; without one it ends in the toast
     * branch of handlePhoneState.
     */
    public static final String STATUS_REGISTERED = "2";
    
    /**
     * Has no branch of its own in handlePhoneState, so this status ends in the toast branch.
     */
    public static final String STATUS_UNBOUND = "3";

    public RegisterAccountPresenter(LoginContract.LoginFormView view) {
        super(view);
    }

    /**
     * Loads the profile for a freshly issued token and finishes login. The map step turns a
     * non-zero error code into a TipException and otherwise copies avatar, cover, counts and
     * gender into UserManager's user. A TipException reaches the error consumer, which shows the
     * generic request error rather than the server message and logs out. On success the filled
     * user is saved to preferences and onLoginSuccess is called. The caller passes the returned
     * Disposable to addDisposable.
     */
    private Disposable fetchPersonalCenter(String token) {
        return apiService.getPersonalCenter(token)
                .map(new Function<HttpBase<PersonalCenter>, HttpBase<PersonalCenter>>() {
                    @Override
                    public HttpBase<PersonalCenter> apply(HttpBase<PersonalCenter> httpBase) throws Exception {
                        if (httpBase.getError_code() != 0) {
                            throw new TipException(httpBase.getError_msg());
                        }
                        PersonalCenter data = httpBase.getData();
                        UserManager.getUser().setAvatar(data.getAvatar());
                        UserManager.getUser().setCover(data.getCover());
                        UserManager.getUser().setNovelCount(data.getNovelCount());
                        UserManager.getUser().setFollowCount(data.getFollowCount());
                        UserManager.getUser().setFansCount(data.getFansCount());
                        UserManager.getUser().setGender(httpBase.getData().getGender());

                        return httpBase;
                    }
                })
                .compose(applySchedulers())
                .subscribe(new Consumer<HttpBase<PersonalCenter>>() {
                    @Override
                    public void accept(HttpBase<PersonalCenter> httpBase) throws Exception {
                        if (httpBase.getError_code() == 0) {
                            // Persists the user filled by loginWithPhoneCode and by the map step
                            // above before telling the view.
                            PreferenceUtils.getInstance().saveUser(UserManager.getUser());
                            view.onLoginSuccess();
                        } else {
                            view.showToast(httpBase.getError_msg());
                            resetVerifyButton();
                            UserManager.logout();
                        }
                        view.dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        showRequestError();
                        // Every failure here logs out, including a server error code that the map
                        // step turned into a TipException.
                        UserManager.logout();
                    }
                });
    }

    /**
     * Counts down on the main thread after a code was sent; a negative count is clamped to 0.
     * Interval ticks 0, 1, 2, … start at once and are mapped to total minus tick, keeping values
     * of -1 and above. With 60 the view shows 60秒后重发 down to 0秒后重发, and tick 61, about 61 seconds
     * in, yields -1, which restores the re-send label, clears loading and disposes the stream.
     */
    private void startCountdown(int seconds) {
        if (seconds < 0) seconds = 0;

        isRegetMode = true;
        
        // Disposes any running countdown and the code request whose success called this, so only
        // one countdown ticks at a time.
        cancelDisposables();

        final int total = seconds;
        // 每秒发出剩余秒数，到 -1 时恢复获取验证码按钮
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long counter) throws Exception {
                        return total - counter.intValue();
                    }
                })
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer count) throws Exception {
                        return count >= -1;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer countdown) throws Exception {
                        if (countdown == -1) {
                            view.setVerifyCodeText(getString(R.string.register_reget_verification_code));
                            if (codeRequestDisposable != null) codeRequestDisposable.dispose();
                            // Disposing from inside its own consumer stops the interval; without
                            // it ticks would go on forever and be dropped by the filter.
                            if (countdownDisposable != null) countdownDisposable.dispose();
                            view.setLoading(false);
                        } else {
                            view.setVerifyCodeText(countdown + "秒后重发");
                        }
                    }
                });
        
        // Also handed to addDisposable, like every other subscription in this presenter.
        addDisposable(countdownDisposable);
    }

    private void cancelDisposables() {
        // Both checks are null-safe for the case where nothing has started yet; the disposed
        // references are kept, and disposing them again does nothing in RxJava.
        if (countdownDisposable != null) countdownDisposable.dispose();
        if (codeRequestDisposable != null) codeRequestDisposable.dispose();
    }

    
    /**
     * Routes the checkPhone result: status "2" with a partner shows the verify dialog with the
     * existing user's name, status "1" marks binding and requests an SMS code whether or not a
     * partner was given, and every other case, including "2" without a partner and "3", clears
     * binding and toasts the server message. The constant is the receiver of equals, so a null
     * status falls to the last branch.
     */
    protected void handlePhoneState(@NonNull PhoneStatusBean phoneState, @NonNull String phone, boolean partnerMode) {
        if (STATUS_REGISTERED.equals(phoneState.getStatus()) && partnerMode) {
            
            view.setBinding(false);
            view.showVerifyDialog(phoneState.getUser().getNickanme());
            
        } else if (STATUS_UNREGISTERED.equals(phoneState.getStatus())) {
            view.setBinding(true);
            requestVerificationCode(phone);
            
        } else {
            view.setBinding(false);
            view.showToast(phoneState.getMessage().trim());
        }
    }

    
    /**
     * Registers an account from phone, password and SMS code, optionally linking the third-party
     * login in loginUser. Form errors stop early with the validator's message. The code is checked
     * first, and a non-zero error code becomes a TipException that skips the register call. On
     * success the returned token, nickname, avatar and uid go into UserManager's user, and
     * fetchPersonalCenter completes the login.
     */
    public void loginWithPhoneCode(final LoginUser loginUser, final String phone, final String password, final String verifyCode) {
        
        String error = InputValidator.getInstance().validateRegisterForm(phone, password, verifyCode);
        if (!TextUtils.isEmpty(error)) { 
            view.showToast(error);
            return;
        }
        
        view.showLoadingDialog();
        HashMap<String, String> codeParams = RequestHelper.buildCommonParams();
        codeParams.put("phone", phone.trim());
        codeParams.put("code", verifyCode.trim());
        Disposable disposable = apiService.checkVerifyCode(codeParams)
                .map(new Function<HttpBase, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(HttpBase response) throws Exception {
                        if (response.getError_code() != 0) {
                            throw new TipException(response.getError_msg());
                        }
                        
                        
                        // Fresh common params for the register call; partner fields are added only
                        // when non-empty, and phone and code are sent as passed in, while the
                        // check call used trimmed copies.
                        Map<String, String> params = RequestHelper.buildCommonParams();
                        if (loginUser != null) {
                            
                            if (!TextUtils.isEmpty(loginUser.getOpenId()))       params.put("open_id", loginUser.getOpenId());
                            if (!TextUtils.isEmpty(loginUser.getPlatformName())) params.put("partner", loginUser.getPlatformName());
                            if (!TextUtils.isEmpty(loginUser.getName()))         params.put("open_nickname", loginUser.getName());
                            if (!TextUtils.isEmpty(loginUser.getAvatar()))       params.put("open_avatar", loginUser.getAvatar());
                        }
                        
                        params.put("password", password);
                        params.put("phone", phone);
                        params.put("code", verifyCode);
                        return params;
                    }
                })
                .flatMap(new Function<Map<String, String>, Flowable<HttpBase<User>>>() {
                    @Override
                    public Flowable<HttpBase<User>> apply(Map<String, String> params) throws Exception {
                        return apiService.register(params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase<User>>() {

                    @Override
                    public void accept(HttpBase<User> httpBase) throws Exception {
                        if (httpBase.getError_code() == 0) {
                            User user = httpBase.getData();
                            UserManager.getUser().setAccessToken(user.getAccessToken());
                            UserManager.getUser().setNickname(user.getNickname());
                            UserManager.getUser().setAvatar(user.getAvatar());
                            UserManager.getUser().setUid(user.getUid());
                            // The loading dialog stays up here; fetchPersonalCenter dismisses it
                            // when the profile call ends.
                            addDisposable(fetchPersonalCenter(user.getAccessToken()));

                        } else {
                            view.showToast(httpBase.getError_msg());
                            resetVerifyButton();
                            UserManager.logout();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A TipException carries the server message from the code check; any other
                        // failure shows the generic error. Both paths reset the verify button, and
                        // every failure logs out.
                        if (throwable instanceof TipException) {
                            view.showToast(throwable.getMessage());
                            resetVerifyButton();
                        } else {
                            showRequestError();
                        }
                        UserManager.logout();
                    }
                });
        
        addDisposable(disposable);
    }

    /**
     * 请求验证码
     */
    protected void requestVerificationCode(final String phone) {

        // Marks the view busy and shows the first-time label while the request runs; the
        // countdown's last tick or resetVerifyButton clears the busy state.
        view.setLoading(true);

        view.setVerifyCodeText(getString(R.string.register_get_verification_code));
        Map<String, String> params = new HashMap<>();
        // Only the phone is sent; unlike the verify calls, no common params are added.
        params.put("phone", phone);
        Disposable disposable = apiService.sendVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase httpBase) throws Exception {
                        if (httpBase.getError_code() == 0) {
                            
                            // Success switches to re-send mode and starts the 60-second countdown.
                            startCountdown(RESEND_INTERVAL_SECONDS);
                        } else {
                            view.showToast(httpBase.getError_msg());
                            resetVerifyButton();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure toasts the generic error and, through
                        // resetVerifyButton, cancels any countdown.
                        showRequestError();
                    }
                });
        // Kept in codeRequestDisposable so that cancelDisposables can drop a pending request.
        addDisposable(codeRequestDisposable = disposable);
    }

    /**
     * 1.检查手机号是否有效
     * 2.是否已注册
     */
    protected void checkPhoneBeforeVerify(final String phone, final String partner) {

        LogUtils.d("RegisterAccountPresenter -> checkPhoneBeforeGetVerify: " + phone);
        LogUtils.d("RegisterAccountPresenter -> checkPhoneBeforeGetVerify: " + partner);



        // An empty or null result means the number is valid; otherwise the validator's message is
        // toasted and no request is made.
        String error = InputValidator.getInstance().validatePhone(phone);
        if (TextUtils.isEmpty(error)) {
            view.showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            // partner is optional; whether it was given also decides partner mode in
            // handlePhoneState.
            if (!TextUtils.isEmpty(partner)) {
                map.put("partner", partner);
            }
            LogUtils.d("RegisterAccountPresenter -> checkPhoneBeforeGetVerify: " + map);

            // On error the button is reset, which also dismisses the loading dialog, and the
            // server message is shown only for tip errors.
            request(apiService.checkPhone(map), new ApiCallback<PhoneStatusBean>() {
                @Override
                public void onError(ApiError e) {
                    resetVerifyButton();
                    if (e.isTipError()){
                        view.showToast(e.getErrorMessage());
                    }else {
                        showRequestError();
                    }
                }

                @Override
                public void onSuccess(PhoneStatusBean phoneState) {
                    LogUtils.d("RegisterAccountPresenter -> onSuccess: " + phoneState);
                    // Dismissed before routing because none of handlePhoneState's branches
                    // dismisses it.
                    view.dismissLoadingDialog();
                    boolean hasPartner = !TextUtils.isEmpty(partner);
                    handlePhoneState(phoneState, phone, hasPartner);
                }
            });
        } else {
            view.showToast(error);
        }
    }

    /**
     * Checks the SMS code only, without registering; on success the view moves to the
     * register-info step. It uses the same form validation as registration and sends phone and
     * code trimmed.
     */
    public void verifyPhoneCode(final String phone, final String password, final String verifyCode) {
        String error = InputValidator.getInstance().validateRegisterForm(phone, password, verifyCode);
        if (!TextUtils.isEmpty(error)) {
            view.showToast(error);
            return;
        }
        
        
        HashMap<String, String> params = RequestHelper.buildCommonParams();
        params.put("phone", phone.trim());
        params.put("code", verifyCode.trim());

        view.showLoadingDialog();
        Disposable disposable = apiService.checkVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase httpBase) throws Exception {
                        view.dismissLoadingDialog();
                        
                        if (httpBase.getError_code() == 0) {
                            view.goToRegisterInfo();
                        } else {
                            view.showToast(httpBase.getError_msg());
                            resetVerifyButton();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Thrown failures show the generic error, while server error codes arrive
                        // in onNext above and show the server message.
                        showRequestError();
                    }
                });
        addDisposable(disposable);
    }

    
    /**
     * Lets the view choose which label resetVerifyButton restores.
     */
    public void setRegetMode(boolean regetMode) {
        isRegetMode = regetMode;
    }

    
    /**
     * Checks the SMS code and, if it passes, sends the same map, now holding phone, code and
     * trimmed password, to updatePassword. No common params are added and no loading dialog is
     * opened here, though success dismisses one. A TipException from the code check lands in the
     * error consumer and shows the generic error, not the server message. Success toasts a hint,
     * moves to the register-info view and posts the phone over RxBus.
     */
    public void resetPassword(final String phone, final String password, String verifyCode) {

        String error = InputValidator.getInstance().validateRegisterForm(phone, password, verifyCode);
        if (!TextUtils.isEmpty(error)) {
            view.showToast(error);
            return;
        }

        
        final Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", verifyCode);
        Disposable disposable = apiService.checkVerifyCode(params)
                .map(new Function<HttpBase, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(HttpBase httpBase) throws Exception {
                        if (httpBase.getError_code() != 0) {
                            throw new TipException(httpBase.getError_msg());
                        }
                        params.put("password", password.trim());
                        return params;
                    }
                })
                .flatMap(new Function<Map<String, String>, Publisher<HttpBase<User>>>() {
                    @Override
                    public Publisher<HttpBase<User>> apply(Map<String, String> map) throws Exception {
                        return apiService.updatePassword(map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase<User>>() {
                    @Override
                    public void accept(HttpBase<User> httpBase) throws Exception {

                        if (httpBase.getError_code() == 0) {
                            view.dismissLoadingDialog();
                            view.showToast(getString(R.string.profile_update_pwd_hint));
                            view.goToRegisterInfo();

                            // Subscribers of S_CACHE_PHONE receive the phone whose password was
                            // just changed.
                            RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CACHE_PHONE, phone));
                        } else {
                            view.showToast(httpBase.getError_msg());
                            resetVerifyButton();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showRequestError();
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Generic network-error toast followed by a full button reset, for failures that carry no
     * server message.
     */
    protected final void showRequestError() {
        
        view.showToast(getString(R.string.request_http_error));
        resetVerifyButton();
    }

    /**
     * Returns the verify button to idle: dismisses the loading dialog, clears loading, picks the
     * label by isRegetMode, and cancels both the countdown and any pending code request, so a
     * reset during a countdown also stops the timer.
     */
    protected final void resetVerifyButton() {
        view.dismissLoadingDialog();
        view.setLoading(false);
        if (isRegetMode) {
            view.setVerifyCodeText(getString(R.string.register_reget_verification_code));
        } else {
            view.setVerifyCodeText(getString(R.string.register_get_verification_code));
        }
        
        cancelDisposables();
    }
}
