/*
 * Base for the editor presenters. Subclasses supply story ids, saving and publishing, while the
 * shared code links the current user's account to Weibo. authorizeWeibo starts the Weibo login
 * through LoginManager. onWeiboLogin turns the logged-in user into a bindAccount request, and
 * onBindResult handles the server's reply. On success it marks Weibo as bound and refreshes the
 * cached user through fetchUserInfo. The error handlers hide the loading view and report the
 * failure through the EditorView.
 */
package com.torsavel.hs.view.write.editor;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.AuthPartner;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.network.vo.UserBaseInfo;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.lib.login.LoginManager;
import com.torsavel.lib.login.vo.LoginUser;

import java.util.HashMap;

abstract class BaseEditorPresenter extends ApiPresenter<EditorContract.EditorView> {
    abstract void setStoryIds(long localId, long storyId, long bookId);

    abstract void onChapterSaved(Chapter chapter);

    BaseEditorPresenter(EditorContract.EditorView view) {
        super(view);
    }

    /**
     * The open id is turned into a string by concatenation before being sent as the open_id
     * parameter.
     */
    void onWeiboLogin(LoginUser user) throws Exception {
        bindAccount("" + user.getOpenId(), "weibo", user.getName(), user.getUid(), user.getAccessToken());
    }

    /**
     * An error code of 0 means success. A blank Weibo AuthPartner is stored at once so the account
     * counts as bound before the refresh, which then rebuilds the auth map. Any other code shows
     * the server message and resets the publish dialog's checkboxes.
     */
    void onBindResult(String uid, String accessToken, HttpBase result) throws Exception {
        if (result.getError_code() == 0) {
            UserManager.getUser().getAuth().put("weibo", new AuthPartner("", "", "", "", ""));
            fetchUserInfo(uid, accessToken);
        } else {
            view.showToast(result.getError_msg());
            view.hideLoading();
            view.refreshDialog();
        }
    }

    void onBindError(Throwable e) throws Exception {
        LogUtils.d("ProfilePresenter -> accept: " + e);
        view.hideLoading();
        view.showToast(getString(R.string.s_binding_weibo_error));
    }

    // A cancelled login is not reported as an error
    void onLoginError(Throwable e) throws Exception {
        LogUtils.d("ProfilePresenter -> accept: " + e);
        if (!(e instanceof OperationCanceledException)) {
            view.showToast(getString(R.string.s_binding_weibo_error));
        }
        view.hideLoading();
        view.refreshDialog();
    }

    abstract void publishChapter(Chapter chapter, boolean done);

    /**
     * showMessage with an empty string shows the loading view without text while the login runs.
     * The login's subscription is kept so it is disposed with the presenter.
     */
    void authorizeWeibo(Activity activity) {
        view.showMessage("");
        addDisposable(LoginManager.getInstance().loginWeibo(activity)
                .subscribe(LoginUserConsumer.create(this), ErrorConsumer.create(this)));
        addDisposable(LoginManager.getInstance());
    }

    /**
     * Every result not claimed by the activity is handed to the QQ result handler, whatever its
     * request code.
     */
    void forwardActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LoginManager.getInstance()
                .handleQqResult(activity, requestCode, resultCode, data);
    }

    /**
     * -1 means no local chapter. EditorActivity skips deleting a local row when it sees this
     * value.
     */
    long getLocalId() {
        return -1;
    }

    /**
     * Copies gender, nickname, phone and description onto the cached user. It then replaces the
     * whole auth map with the server's open_auth list, which leaves it empty when the list is
     * null, and persists the user. A failed request only hides the loading view.
     */
    private void fetchUserInfo(String uid, String accessToken) {
        request(apiService.getUserInfo(UserManager.getUser().getAccessToken())
                , new ApiCallback<UserBaseInfo>() {
                    @Override
                    public void onSuccess(UserBaseInfo data) {
                        User originUser = UserManager.getUser();
                        originUser.setGender(data.getGender());
                        originUser.setNickname(data.getNickname());
                        originUser.setPhone(data.getPhone());
                        originUser.setDescription(data.getDescription());
                        UserManager.getUser().getAuth().clear();
                        if (data.getOpen_auth() != null)
                            for (AuthPartner authPartner : data.getOpen_auth()) {
                                originUser.getAuth().put(authPartner.getPartner(), authPartner);
                            }
                        PreferenceUtils.getInstance().saveUser(originUser);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(ApiError error) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * The bind request runs on the IO scheduler, and its result is delivered on the main thread so
     * the view callbacks can touch the UI.
     */
    final void bindAccount(String openId, String partner, String nickname, String uid, String accessToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        params.put("avatar", UserManager.getUser().getAvatar());
        params.put("open_id", openId);
        params.put("partner", partner);
        params.put("nickname", nickname);
        LogUtils.d("ProfilePresenter -> bindAccount2HsService: " + partner);
        addDisposable(apiService.bindAccount(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SaveErrorConsumer2.create(this, uid, accessToken), ThrowableConsumer.create(this)));
    }
}
