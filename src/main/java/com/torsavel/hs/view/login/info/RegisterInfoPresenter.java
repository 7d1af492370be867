/*
 * Submits the registration-details form and, on success, fills in the shared user before closing
 * the screen. submitRegistration checks the nickname, builds the request parameters and calls
 * register. Its success handler copies token, nickname and uid onto UserManager's user and chains
 * fetchPersonalCenter with the new token. That call copies profile fields onto the same user,
 * saves it through PreferenceUtils and tells the view registration succeeded; a failure at either
 * step hides loading and shows a toast.
 */
package com.torsavel.hs.view.login.info;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.RequestHelper;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.PersonalCenter;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.lib.login.vo.LoginUser;

import java.util.Map;

public class RegisterInfoPresenter extends BasePresenter<RegisterInfoContract.RegisterInfoView> {

    public RegisterInfoPresenter(RegisterInfoContract.RegisterInfoView view) {
        super(view);
    }

    /**
     * Returns the subscription rather than tracking it itself, so the caller registers it with
     * addDisposable.
     */
    private Disposable fetchPersonalCenter(String token) {
        return apiService.getPersonalCenter(token)
                .map(new Function<HttpBase<PersonalCenter>, HttpBase<PersonalCenter>>() {
                    @Override
                    public HttpBase<PersonalCenter> apply(HttpBase<PersonalCenter> personalCenterHttpBase) throws Exception {
                        // A non-zero error code leaves the shared user untouched and passes the
                        // response on, so the subscriber shows its error message.
                        if (personalCenterHttpBase.getError_code() != 0) {
                            return personalCenterHttpBase;
                        }
                        // This mapping runs on the io scheduler, so the shared user is written off
                        // the main thread before the subscriber sees the result.
                        PersonalCenter center = personalCenterHttpBase.getData();
                        UserManager.getUser().setAvatar(center.getAvatar());
                        UserManager.getUser().setCover(center.getCover());
                        UserManager.getUser().setNovelCount(center.getNovelCount());
                        UserManager.getUser().setFollowCount(center.getFollowCount());
                        UserManager.getUser().setFansCount(center.getFansCount());
                        UserManager.getUser().setGender(personalCenterHttpBase.getData().getGender());
                        return personalCenterHttpBase;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase<PersonalCenter>>() {
                    @Override
                    public void accept(HttpBase<PersonalCenter> personalCenterHttpBase) throws Exception {
                        LogUtils.d("RegisterInfoPresenter -> accept: " + personalCenterHttpBase);
                        // Only a zero code persists the user and reports success; the saved user
                        // holds both the registration fields and the profile fields set in map.
                        if (personalCenterHttpBase.getError_code() == 0) {
                            PreferenceUtils.getInstance().saveUser(UserManager.getUser());
                            view.hideLoading();
                            view.onRegisterSucceeded();
                        } else {
                            view.showToast(personalCenterHttpBase.getError_msg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showToast(getString(R.string.request_http_error));
                    }
                });
    }

    /**
     * Server-side errors show their own message; every other failure shows the generic
     * request_http_error string.
     */
    private void handleError(ApiError error) {
        view.hideLoading();
        if (error.isServerError()) {
            view.showToast(error.getMessage());
        } else {
            view.showToast(getString(R.string.request_http_error));
        }
    }

    public void submitRegistration(LoginUser user, String nickname, String gender, String phone, String password, String verificationCode) {
        // An empty nickname, including one the form trimmed to nothing, stops here with a toast
        // and no request.
        if (!TextUtils.isEmpty(nickname)) {
            // Starts from the common parameters and adds the form fields; a later put with the
            // same key overwrites any earlier value.
            Map<String, String> params = RequestHelper.buildCommonParams();
            // Each platform field is sent only when non-empty, so a plain phone registration sends
            // none of them.
            if (user != null) {
                if (!TextUtils.isEmpty(user.getOpenId())) params.put("open_id", user.getOpenId());
                if (!TextUtils.isEmpty(user.getPlatformName())) params.put("partner", user.getPlatformName());
                if (!TextUtils.isEmpty(user.getName())) params.put("open_nickname", user.getName());
                if (!TextUtils.isEmpty(user.getAvatar())) params.put("open_avatar", user.getAvatar());
            }
            params.put("nickname", nickname);
            params.put("password", password);
            params.put("gender", gender);
            params.put("phone", phone);
            params.put("code", verificationCode);
            // Loading stays visible across both requests; it is hidden by handleError, by the
            // personal-center subscriber or by its error handler.
            view.showLoading();
            request(apiService.register(params), new ApiCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    UserManager.getUser().setAccessToken(user.getAccessToken());
                    UserManager.getUser().setNickname(user.getNickname());
                    UserManager.getUser().setUid(user.getUid());
                    // The second request needs the token just returned; its subscription is added
                    // so it is disposed along with the others.
                    addDisposable(fetchPersonalCenter(user.getAccessToken()));
                }

                @Override
                public void onError(ApiError error) {
                    handleError(error);
                }
            });
        } else {
            view.showToast(getString(R.string.makeup_error_nickname));
        }

    }
}
