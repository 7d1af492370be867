/*
 * Drives password reset over the API for a LoginContract.ResetPhoneView: it sends verification
 * codes, runs a resend countdown, validates input and posts reset requests, either by code or by
 * old password. Network calls subscribe on the io scheduler and deliver to the Android main
 * thread, so their callbacks touch the view there. countdownSubscription, requestSubscription and
 * codeSent are shared across these paths. resetUiState is the common failure exit. A successful
 * code request starts the countdown, and a successful reset calls view.onBack.
 */
package com.torsavel.hs.view.login.reset;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.InputValidator;
import com.torsavel.hs.view.login.login.LoginContract;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * API 交互处理 类
 */

public class ResetPasswordPresenter extends BasePresenter<LoginContract.ResetPhoneView> {

    /**
     * Resend wait in seconds. The button shows 60 first, 0 sixty seconds later and the final -1
     * state at 61 seconds.
     */
    private static final int COUNTDOWN_SECONDS = 60;//重试间隔/s

    /**
     * Current countdown ticker; disposed by cancelRequests and replaced each time a countdown
     * starts.
     */
    private Disposable countdownSubscription;
    /**
     * The latest verification code request; reset requests are not stored here.
     */
    private Disposable requestSubscription;

    /**
     * Set when a code request succeeds and never cleared in this class; resetUiState uses it to
     * choose between the get and re-get labels.
     */
    private boolean codeSent = false;//验证码是否已发送

    public ResetPasswordPresenter(LoginContract.ResetPhoneView Resetview) {
        super(Resetview);
    }

    /**
     * Public entry used by the fragment's resendCode.
     */
    public void requestCode(String phone) {
        requestVerificationCode(phone);
    }

    /**
     * Loading is shown before validation, so rejected input must go through resetUiState to hide
     * it again. All inputs and the phone are trimmed, and the access token is read from the
     * current UserManager user. The confirm value is only checked, never sent.
     */
    public void resetByOldPassword(String oldPassword, String newPassword, String confirmPassword,
                                   String phone) {
        view.showLoading();
        if (!validatePasswordInput(oldPassword.trim(), newPassword.trim(), confirmPassword.trim())) {
            resetUiState();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("verify_type", "password");
        params.put("phone", phone.trim());
        params.put("old_password", oldPassword.trim());
        params.put("password", newPassword.trim());
        params.put("access_token",
                UserManager.getUser().getAccessToken());
        requestResetPassword(params);
    }

    /**
     * Same flow as resetByOldPassword, but the input is checked by InputValidator and sent with
     * verify_type phone and the code in place of an old password.
     */
    public void resetByCode(String verification, String newPassword, String confirmPassword,
                            String phone) {
        view.showLoading();
        if (!validateInput(verification.trim(), newPassword.trim(), confirmPassword.trim())) {
            resetUiState();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("access_token",
                UserManager.getUser().getAccessToken());
        params.put("verify_type", "phone");
        params.put("phone", phone.trim());
        params.put("code", verification.trim());
        params.put("password", newPassword.trim());
        requestResetPassword(params);
    }

    /**
     * 验证输入内容
     */
    private boolean validateInput(String verification, String newPassword, String confirmPassword) {
        String message = InputValidator.getInstance()
                .validateResetForm(verification, newPassword, confirmPassword);

        if (TextUtils.isEmpty(message)) {
            return Boolean.TRUE;
        } else {
            view.showToast(message);
            return Boolean.FALSE;
        }
    }

    /**
     * 请求 验证码
     */
    private void requestVerificationCode(String phone) {
        view.setCodeButtonEnabled(true);
        view.setCodeButtonText(getString(R.string.register_get_verification_code));

        //验证码网络请求
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        // Kept in requestSubscription as well as in the shared disposables, so cancelRequests and
        // the final countdown tick can dispose it.
        requestSubscription =
                apiService.sendVerifyCode(params).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase httpBase) throws
                            Exception {
                        if (httpBase.getError_code() == 0) {
                            startCountdown(COUNTDOWN_SECONDS);//开启倒计时
                        } else {
                            view.showToast(httpBase.getError_msg());
                            resetUiState();
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws
                            Exception {
                        onRequestError();
                    }
                });
        addDisposable(requestSubscription);
    }

    /**
     * Only error code 0 counts as success: it shows the success toast, hides loading and asks the
     * view to go back. This disposable goes only to addDisposable, so cancelRequests does not stop
     * a reset that is running.
     */
    private void requestResetPassword(Map<String, String> params) {

        addDisposable(apiService.resetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase response) throws
                            Exception {
                        if (response.getError_code() == 0) {
                            view.showToast(getString(R.string.reset_pwd_success));
                            view.hideLoading();
                            view.onBack();
                        } else {
                            view.showToast(response.getError_msg());
                            resetUiState();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws
                            Exception {
                        onRequestError();
                    }
                })
        );
    }

    /**
     * 开启验证码等待发送 倒计时
     */
    private void startCountdown(int second) {
        // Negative input is clamped to 0; that gives just two ticks, 0 then -1.
        int countdown = second < 0 ? 0 : second;

        codeSent = true;

        // Disposes any earlier countdown, so only one ticker writes to the button; this also
        // disposes the code request whose success callback got here.
        cancelRequests();
        // interval starts at tick 0, and take(countdown + 2) keeps ticks 0 to countdown + 1. With
        // 60 that is 62 ticks, mapped to 60, 59, ... 0, -1, one each second.
        countdownSubscription = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdown + 2)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return countdown - aLong.intValue();
                    }
                }).filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer remaining) throws Exception {
                        return remaining >= -1;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer second) throws Exception {
                        // -1 is the last tick: it restores the re-get label and disposes the code
                        // request. Values from 60 down to 0 are shown as the seconds left before a
                        // resend.
                        if (second == -1) {
                            view.setCodeButtonText(getString(R.string
                                    .register_reget_verification_code));//重新验证 文字
                            if (requestSubscription != null) requestSubscription.dispose();
                            view.setCodeButtonEnabled(false);

                        } else {
                            //计时操作
                            view.setCodeButtonText(second + "秒后重发");
                        }
                    }
                });
        addDisposable(countdownSubscription);
    }

    /**
     * 判断输入的密码格式是否正确
     */
    private boolean validatePasswordInput(String oldPassword, String newPassword,
                                          String confirmPassword) {

        // Both passwords must be 6 to 20 characters inclusive: 5 or 21 characters fail, 6 and 20
        // pass. The checks run on the old password, then the new one, then the match, and the
        // first failure shows its toast and stops.
        if (TextUtils.isEmpty(oldPassword)) {
            view.showToast(getString(R.string.reset_pwd_empty_old_pwd));
            return Boolean.FALSE;
        } else if (oldPassword.length() < 6 || oldPassword.length() > 20) {
            view.showToast(getString(R.string.reset_pwd_error_old_pwd));
            return Boolean.FALSE;
        }


        if (TextUtils.isEmpty(newPassword)) {
            view.showToast(getString(R.string.reset_pwd_empty_new_pwd));
            return Boolean.FALSE;
        } else if (newPassword.length() < 6 || newPassword.length() > 20) {
            view.showToast(getString(R.string.register_error_password_not_require));
            return Boolean.FALSE;
        }

        // Exact, case-sensitive comparison of the trimmed values. The confirm value gets no length
        // check of its own, but it must equal a new password that passed.
        if (!newPassword.equals(confirmPassword)) {
            view.showToast(getString(R.string.reset_pwd_error_pwd_diff));
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    /**
     * Common exit for rejected input, server errors and transport errors: it hides loading, resets
     * the code button and its label, and disposes the countdown and code request. When codeSent is
     * true, the label offers to get the code again.
     */
    private void resetUiState() {
        view.hideLoading();
        view.setCodeButtonEnabled(false);
        if (codeSent) {
            view.setCodeButtonText(getString(R.string.register_reget_verification_code));//重发
        } else {
            view.setCodeButtonText(getString(R.string.register_get_verification_code));//验证码
        }
        cancelRequests();
    }

    /**
     * 网络请求错误处理模块
     */
    private void onRequestError() {
        view.showToast(getString(R.string.request_http_error));
        resetUiState();
    }

    //网络请求取消
    public void cancelRequests() {
        if (countdownSubscription != null) countdownSubscription.dispose();
        if (requestSubscription != null) requestSubscription.dispose();
    }
}
