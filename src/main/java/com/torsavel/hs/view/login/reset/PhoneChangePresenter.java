/*
 * Rebinds the account to a new phone number in three steps. startVerification sends a code and
 * starts a 60-second countdown on the verify button. verifyCode checks a code for the current
 * phone, keeps it in oldCode, stops the countdown and enables the inputs. changePhone submits the
 * access token, oldCode, new phone and new code, and on success stores the new phone in the saved
 * user. changePhone depends on verifyCode having succeeded first, since that is the only place
 * oldCode is set. The countdown disposable is shared by startCountdown and stopCountdown and is
 * also registered through addDisposable.
 */
package com.torsavel.hs.view.login.reset;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.UserManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 手机变更：发验证码（60 秒后可重发），验证当前手机号，再用新手机号和验证码换绑。
 */
public class PhoneChangePresenter extends BasePresenter<ResetFormView.FormListener> {

    private static final int COUNTDOWN_SECONDS = 60;

    /** 当前手机号验证通过时的验证码，换绑时一并提交 */
    private String oldCode = "";
    private Disposable countdown = null;

    public PhoneChangePresenter(ResetFormView.FormListener view) {
        super(view);
    }

    public void startVerification(String phone) {
        // Blank or whitespace-only input only shows a toast; the trimmed number is what gets sent.
        if (TextUtils.isEmpty(phone.trim())) {
            view.showToast(getString(R.string.please_input_phone_number_toast));
            return;
        }
        // Disabled before the request so it cannot be sent twice; an error re-enables it, and on
        // success the countdown takes over the button.
        view.setVerifyButtonEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone.trim());
        request(apiService.sendVerifyCode(params), new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                startCountdown();
            }

            @Override
            public void onError(ApiError error) {
                view.showToast(error.getMessage());
                view.setVerifyButtonEnabled(true);
            }
        });
    }

    public void verifyCode(String phone, final String code) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        request(apiService.checkVerifyCode(params), new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                view.hideLoading();
                // The code is kept only after the server accepts it, for use as old_code in
                // changePhone.
                oldCode = code;
                // Ends a running countdown, resetting the button to its first label and enabling
                // it.
                stopCountdown();
                view.enableInputs();
            }

            @Override
            public void onError(ApiError error) {
                view.hideLoading();
                view.showToast(error.getMessage());
            }
        });
    }

    public void changePhone(String phone, String code) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        params.put("old_code", oldCode);
        params.put("new_phone", phone);
        params.put("new_code", code);
        request(apiService.rebindPhone(params), new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                view.hideLoading();
                // 新手机号先存进当前用户，资料页随后重绘时显示它
                UserManager.getUser().setPhone(phone);
                PreferenceUtils.getInstance().saveUser(UserManager.getUser());
                view.onBindSuccess();
            }

            @Override
            public void onError(ApiError error) {
                view.hideLoading();
                view.showToast(error.getMessage());
            }
        });
    }

    private void startCountdown() {
        stopCountdown();
        // intervalRange emits 61 ticks, 0 through 60, the first at once and then one per second,
        // so remaining goes 60, 59 down to 1 and finally 0. For example, tick 0 shows 60, and tick
        // 60 restores the button label and enables it.
        countdown = Flowable.intervalRange(0, COUNTDOWN_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        int remaining = COUNTDOWN_SECONDS - tick.intValue();
                        if (remaining == 0) {
                            view.setVerifyButtonText(getString(R.string.register_reget_verification_code));
                            view.setVerifyButtonEnabled(true);
                        } else {
                            view.showCountdown(remaining);
                            view.setVerifyButtonText(remaining + "秒后重发");
                        }
                    }
                });
        // Also kept in countdown so stopCountdown can end it early.
        addDisposable(countdown);
    }

    private void stopCountdown() {
        // A countdown that is null or already disposed leaves the button untouched.
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
            view.setVerifyButtonText(getString(R.string.register_get_verification_code));
            view.setVerifyButtonEnabled(true);
        }
    }
}
