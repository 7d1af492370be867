/*
 * Shows the user center screen. A UserCenterView drives the bound layout and reports taps back
 * through onAction, while a UserPresenter loads the profile and pushes each field back through the
 * View2 setters, which forward them to UserCenterView. Each tap arrives as an index. onAction
 * sends a logged-out user to login for most indices; otherwise openMenuItem turns the index into a
 * screen, a bus event or a check-in. initViews attaches the binding and listener and starts the
 * first load, and each later reveal of the fragment reloads the data.
 */
package com.torsavel.hs.view.user;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.FragmentUserBinding;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.setting.EditActivity;
import com.torsavel.hs.view.setting.ProfileActivity;
import com.torsavel.hs.view.setting.SettingsActivity;
import com.torsavel.hs.view.user.feedback.FeedbackActivity;
import com.torsavel.hs.view.user.level.LevelActivity;
import com.torsavel.hs.view.user.message.MessageActivity;
import com.torsavel.hs.view.user.mine.dragen.MineDragenActivity;
import com.torsavel.hs.view.user.mine.fans.MineFansActivity;
import com.torsavel.hs.view.user.mine.follow.MineFollowActivity;
import com.torsavel.hs.view.user.mine.post.MinePostActivity;
import com.torsavel.hs.view.user.peanut.PeanutActivity;
import com.torsavel.hs.view.user.sign.SignFragment;
import com.torsavel.hs.view.user.skin.SkinActivity;

public class UserFragment extends HsFragment implements UserContract.View2, UserCenterView.OnUserActionListener {
    private Notification.Builder notificationBuilder ;
    /**
     * Built with the fragment but gets no layout until initViews passes it the binding. Every
     * View2 setter here forwards to it.
     */
    private UserCenterView userCenterView = new UserCenterView();
    /**
     * Makes alignHeader run only the first time onHiddenChanged reports the fragment as shown.
     */
    private boolean initialized = false;
    boolean active = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Turns a tap index into an action; indices come from onAction or, after login, from
     * onActivityResult. Most indices open an activity, but -1 posts S_JUMP_WRITE on the bus
     * instead and -4 starts a check-in. Both 6 and -7 open LevelActivity, and unknown indices fall
     * to default and do nothing.
     */
    private void openMenuItem(int index) {
        switch (index) {
            case 0:
                IntentUtils.startActivity(getActivity(), PeanutActivity.class);
                break;
            case 1:
                IntentUtils.startActivity(getActivity(), MineDragenActivity.class);
                break;
            case 2:
                IntentUtils.startActivity(getActivity(), MinePostActivity.class);
                break;
            case 3:
                IntentUtils.startActivity(getActivity(), SettingsActivity.class);
                break;
            case 4:
                IntentUtils.startActivity(getActivity(), MessageActivity.class);
                break;
            case 5:
                IntentUtils.startActivity(getActivity(), FeedbackActivity.class);
                break;
            case 6:
                IntentUtils.startActivity(getActivity(), LevelActivity.class);
                break;
            case -1:
                RxBus.getInstance().post(
                        new EventBus(EventBus.MESSAGE.S_JUMP_WRITE));
                break;
            case -2:
                IntentUtils.startActivity(getActivity(), MineFollowActivity.class);
                break;
            case -3:
                IntentUtils.startActivity(getActivity(), MineFansActivity.class);
                break;
            case -4:
                ((UserPresenter) presenter).checkIn();
                break;
            case -5:
                IntentUtils.startActivity(getActivity(), ProfileActivity.class);
                break;
            case -6:
                IntentUtils.startActivity(getActivity(), LoginActivity.class);
                break;
            case -7:
                IntentUtils.startActivity(getActivity(), LevelActivity.class);
                break;
            case -8:
                // The two edit actions differ only in the EDIT_ACTIVITY_FLAG extra: INTRO here,
                // NAME for -9.
                Bundle bundle1 = new Bundle();
                bundle1.putString("EDIT_ACTIVITY_FLAG", "INTRO");
                IntentUtils.startActivity(getActivity(), EditActivity.class, bundle1);
                break;
            case -9:
                Bundle bundle2 = new Bundle();
                bundle2.putString("EDIT_ACTIVITY_FLAG", "NAME");
                IntentUtils.startActivity(getActivity(), EditActivity.class, bundle2);
                break;
            case -10:
                IntentUtils.startActivity(getActivity(), SkinActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void setNickname(String nickname) {
        userCenterView.setNickname(nickname);

    }


    @Override
    protected BasePresenter createPresenter() {
        // The casts to UserPresenter in this class depend on this returning a UserPresenter, so an
        // override of createUserPresenter must keep that type.
        return createUserPresenter();
    }

    public static UserFragment newInstance() {
        return new UserFragment();
    }
    @Override
    public void onNightModeChanged() {
        // binding is cast to the layout's generated type to reach the scroll view whose night
        // styling is cleared.
        NightModeManager.getInstance().clearNight(((FragmentUserBinding) binding).scrollView);
    }
    @Override
    public void resetView() {


    }

    protected UserPresenter createUserPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // 1125 is the request code onAction uses when it sends a logged-out user to LoginActivity;
        // the result code is the tapped index (Integer.MIN_VALUE, which opens nothing, when no login).
        // The login button's own index (-6) is done once logged in.
        if (i == 1125 && i1 != -6) {
            openMenuItem(i1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userCenterView.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first reveal aligns the header once; every reveal, the first included, also reloads
        // the data below.
        if (!hidden && !initialized) {
            userCenterView.alignHeader();
            initialized = true;
        }
        // 设置了可见状态的变换，重新加载个人数据
        if (!hidden) {
            ((UserPresenter) presenter).loadPersonalCenter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void setNovelCount(String novelCount) {
        // UserCenterView uses its own names for several fields: novel count maps to story count,
        // peanut to item count, description to tagline and signed to check-in state.
        userCenterView.setStoryCount(novelCount);
    }

    @Override
    public void setFollowCount(String followCount) {
        userCenterView.setFollowCount(followCount);

    }

    @Override
    public void setPeanut(String peanut) {
        userCenterView.setItemCount(peanut);

    }

    @Override
    public void setFansCount(String fansCount) {
        userCenterView.setFansCount(fansCount);
    }

    @Override
    public void initViews() {
        // Binding and listener are set before the first load, because its refreshView pushes
        // fields to userCenterView at once.
        userCenterView.setBinding((FragmentUserBinding) binding);
        userCenterView.setActionListener(this);
        ((UserPresenter) presenter).subscribeEventBus();
        // Clears the cached signed flag, so the check-in state shows as unsigned until a
        // successful load copies getCheckIn from the server.
        UserManager.getUser().setSign(false);
        ((UserPresenter) presenter).loadPersonalCenter();
    }

    @Override
    public void showSign(int peanut, int score) {
        // The dialog is added to the child fragment manager, tagged with the class's simple name.
        SignFragment.newInstance(peanut, score).show(getChildFragmentManager(), SignFragment.class.getSimpleName());
    }

    @Override
    public void onAction(View view, int idx) {
        // Taps that AndroidUtils reports as too rapid are dropped before any other check.
        if (AndroidUtils.isRapidClick()) {
            return;
        }
        // When logged out, only indices 3 and 5 (settings and feedback) open directly. Any other
        // tap, such as index 1, starts LoginActivity for result 1125 with the index in
        // LOGIN_FRAGMENT_BACK_INDEX, and onActivityResult may then resume it.
        if (!UserManager.isLogin() && idx != 3 && idx != 5) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("LOGIN_FRAGMENT_BACK_INDEX", idx);
            startActivityForResult(intent, 1125);
            return;
        }
        openMenuItem(idx);
    }

    @Override
    public void showUser(boolean isLogin, @Nullable User user) {
        // user is passed on only when logged in; the logged-out branch ignores it, so it may be
        // null there.
        if (isLogin) {
            userCenterView.updateUser(user);
        } else {
            userCenterView.showLoggedOut();
        }
    }

    @Override
    public void setSigned(boolean isSigned) {
        userCenterView.setCheckInState(isSigned);
    }

    @Override
    public void setLevel(String level) {
        userCenterView.setLevel(level);
    }

    @Override
    public void setDescription(String description) {
        userCenterView.setTagline(description);
    }

    @Override
    public void setGender(String gender) {
        userCenterView.setGender(gender);
    }
}
