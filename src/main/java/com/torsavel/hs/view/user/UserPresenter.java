/*
 * Keeps the user center view in step with the cached user held by UserManager. loadPersonalCenter
 * first paints from the cache; when logged in, it then fetches the personal center, copies its
 * fields into the cached user, saves it through PreferenceUtils and repaints. checkIn updates the
 * cached peanut count and signed flag locally from the sign response. subscribeEventBus reloads
 * whenever an S_CHANGE_USER event arrives.
 */
package com.torsavel.hs.view.user;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.PersonalCenter;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

import java.util.concurrent.TimeUnit;

class UserPresenter extends ApiPresenter<UserContract.View2> implements UserContract.Presenter {
    UserPresenter(UserContract.View2 view) {
        super(view);
    }

    @Override
    public void refreshView() {
        view.showUser(UserManager.isLogin(), UserManager.getUser());
        view.setNovelCount(UserManager.isLogin() ? UserManager.getUser().getNovelCount() : "0");
        view.setFollowCount(UserManager.isLogin() ? UserManager.getUser().getFollowCount() : "0");
        view.setFansCount(UserManager.isLogin() ? UserManager.getUser().getFansCount() : "0");
        view.setPeanut(UserManager.isLogin() ? UserManager.getUser().getPeanut() : "0");
        view.setLevel(UserManager.isLogin() ? UserManager.getUser().getLevel() : "0");
        view.setNickname(UserManager.isLogin() ? UserManager.getUser().getNickname() : "");
        view.setDescription(UserManager.isLogin() ? UserManager.getUser().getDescription() : "");
        view.setGender(UserManager.isLogin() ? UserManager.getUser().getGender(): "2");
        view.setSigned(UserManager.isLogin() ? UserManager.getUser().getSign() : false);
    }

    @Override
    public void loadPersonalCenter() {
        // Painting from the cache first shows the stored values while the request runs; the
        // request is sent only when logged in.
        refreshView();
        if (UserManager.isLogin()) {
            String accessToken = UserManager.getUser().getAccessToken();
            request(ApiRequests.getPersonalCenter(accessToken), new ApiCallback<PersonalCenter>() {
                @Override
                public void onError(ApiError ex) {
                    // On failure the view is repainted from the unchanged cache.
                    refreshView();
                }

                @Override
                public void onSuccess(PersonalCenter personalCenter) {
                    User user = UserManager.getUser();
                    // showUser runs again only when the avatar or cover differs from the cache.
                    // The new values are set before it is called, so it sees them.
                    if (!user.getAvatar().equals(personalCenter.getAvatar())
                            || !user.getCover().equals(personalCenter.getCover())) {
                        user.setAvatar(personalCenter.getAvatar());
                        user.setCover(personalCenter.getCover());
                        view.showUser(UserManager.isLogin(), UserManager.getUser());
                    }
                    user.setNickname(personalCenter.getNickname());
                    user.setGender(personalCenter.getGender());
                    user.setNovelCount(personalCenter.getNovelCount());
                    user.setFollowCount(personalCenter.getFollowCount());
                    user.setFansCount(personalCenter.getFansCount());
                    user.setPeanut(personalCenter.getPeanut());
                    user.setLevel(personalCenter.getLevel());
                    user.setDescription(personalCenter.getDescription());
                    user.setSign(personalCenter.getCheckIn());

                    // Persists the updated cached user before the view is repainted from it.
                    PreferenceUtils.getInstance().saveUser(user);

                    view.setFollowCount(UserManager.isLogin() ? UserManager.getUser().getFollowCount() : "0");
                    view.setNovelCount(UserManager.isLogin() ? UserManager.getUser().getNovelCount() : "0");
                    view.setLevel(UserManager.isLogin() ? UserManager.getUser().getLevel() : "0");
                    view.setFansCount(UserManager.isLogin() ? UserManager.getUser().getFansCount() : "0");
                    view.setPeanut(UserManager.isLogin() ? UserManager.getUser().getPeanut() : "0");
                    view.setNickname(UserManager.isLogin() ? UserManager.getUser().getNickname() : "");
                    view.setDescription(UserManager.isLogin() ? UserManager.getUser().getDescription() : "");
                    view.setGender(UserManager.isLogin() ? UserManager.getUser().getGender() : "2");
                    view.setSigned(UserManager.isLogin() ? UserManager.getUser().getSign() : false);
                    view.resetView();

                }
            });
        }
    }

    void checkIn() {
        view.showLoading();
        requestApi(ApiRequests.sign(),
                (signback) -> {
                    int checkInPeanut = signback.getPeanut();
                    // The reward is added to the cached count parsed as an int; for example, a
                    // cached "120" plus a reward of 5 gives 125, which is stored and shown as a
                    // string.
                    int peanut = Integer.parseInt(UserManager.getUser().getPeanut());
                    int finalPeanut = peanut + checkInPeanut;
                    UserManager.getUser().setPeanut(finalPeanut + "".trim());
                    UserManager.getUser().setSign(true);
                    view.setPeanut(finalPeanut + "");
                    view.setSigned(true);
                    // Loading is hidden before the result dialog opens.
                    view.hideLoading();
                    view.showSign(checkInPeanut, signback.getExperience());
                },
                (error) -> {
                    view.showToast(error.getMessage());
                    view.hideLoading();
                },
                (error) -> {
                    view.hideLoading();
                }
        );
    }

    void subscribeEventBus() {
        // The subscription is registered through addDisposable. Calling this twice would add a
        // second subscription and reload twice per event.
        addDisposable(RxBus.getInstance().toObservable(EventBus.class).subscribe(event -> {
            if (event.getMessage().equals(EventBus.MESSAGE.S_CHANGE_USER)) {
                loadPersonalCenter();
            }
        }));
    }
}
