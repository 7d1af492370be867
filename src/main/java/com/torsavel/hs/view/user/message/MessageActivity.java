/*
 * Runs the notification hub screen: it shows unread counts for followers, likes, comments and
 * official messages, and it opens each list screen. onCreate first makes sure NightModeManager is
 * set up from the saved skin and night preferences. It then binds a MessageNavigator for clicks
 * and a MessageCounts for the badges. Next it reads and clears the mine-message flags before
 * asking the server for the counts. The response fills MessageCounts only when the flag was set on
 * entry, so otherwise the badges stay at zero.
 */
package com.torsavel.hs.view.user.message;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Bundle;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.ExceptionPageView;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.MessageActivityBinding;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.parser.NotifyCenter;
import com.torsavel.hs.utils.ExtraKeys;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.image.NightModeManager;

public class MessageActivity extends HsActivity<MessageActivityBinding, BasePresenter> implements ExceptionPageView {
    /**
     * Owned by this activity and bound as unreadCounts; the API callback in onCreate writes into
     * it.
     */
    private MessageCounts messageCounts = new MessageCounts();
    private boolean mineMessageEnabled = false;

    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter is enough here; the screen's only request is issued from onCreate
        // through request().
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void showExceptionPage(int code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes only when the manager is empty, using the saved skin name (default
        // "default") and night flag, so a skin that is already loaded is kept.
        if (NightModeManager.getInstance().isEmpty()) {
            String skinName = PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", "default");
            NightModeManager.getInstance().init(HSApplication.getAppContext(), PreferenceUtils.getInstance().getBoolean("PREFERENCE_KEY_ISNIGHT", false), ExtraKeys.baseDirPath, skinName, R.color.class, R.drawable.class);
        }
        binding.setPresenter(new MessageNavigator());
        binding.setUnreadCounts(messageCounts);
        // This must be read before clearMineFlags, which sets the preference to false; in the
        // other order the counts would never be shown.
        mineMessageEnabled = PreferenceUtils.getBooleanPreference("KEY_MINE_MESSAGE");
        clearMineFlags();
        request(apiService.getNotifyCenter(), new ApiCallback<NotifyCenter>() {
            @Override
            public void onSuccess(NotifyCenter notifyCenter) {
                if (mineMessageEnabled) {
                    messageCounts.setFollowCount(notifyCenter.getFollowCount());
                    messageCounts.setLikeCount(notifyCenter.getLikeCount());
                    messageCounts.setCommentCount(notifyCenter.getCommentCount());
                    messageCounts.setOfficialCount(notifyCenter.getOfficialMessageCount());
                }
            }

            @Override
            public void onError(ApiError error) {
                // Only server errors show a toast with their message; other errors leave the
                // screen silent with zero counts.
                if (error.isServerError()) {
                    ToastUtils.showToastMessage(error.getMessage());
                }
            }
        });
    }

    /**
     * Resets both mine flags and posts an S_CHANGE_POT event on RxBus so that subscribers can
     * react to the cleared flags.
     */
    private void clearMineFlags() {
        PreferenceUtils.getInstance().putBoolean("KEY_MINE", false);
        PreferenceUtils.getInstance().putBoolean("KEY_MINE_MESSAGE", false);
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_POT));

    }

    public class MessageNavigator {
        public void close() {
            finish();
        }


        public void openCommentPage() {
            openPage("NOTICE_COMMENT", R.string.s_notify_center_new_comment, MessageCommentActivity.class);
        }

        /**
         * Puts the resolved string for resource p under key and starts clazz; the comment, fans
         * and like screens read that string back by the same key as their title.
         */
        public void openPage(String key, int p, Class<?> clazz) {
            Bundle bundle = new Bundle();
            bundle.putString(key, getResources().getString(p));
            IntentUtils.startActivity(MessageActivity.this, clazz, bundle);

        }

        public void openFansPage() {
            openPage("NOTICE_NEW_FANS", R.string.s_notify_center_new_reader, MessageFansActivity.class);
        }

        public void openLikePage() {
            openPage("NOTICE_LIKE", R.string.s_notify_center_new_like, MessageLikeActivity.class);
        }

        public void openOfficialPage() {
            openPage("NOTICE_OFFICIAL", R.string.s_notify_center_official_message, MessageOfficialActivity.class);
        }
    }

    // The numbers passed to notifyPropertyChanged are the generated binding property ids.
    public class MessageCounts extends BaseObservable {
        /**
         * Counts start at zero and change only from the notify center response; each setter
         * notifies its binding id so the bound badges redraw.
         */
        private int followCount = 0;
        private int likeCount = 0;
        private int commentCount = 0;
        private int officialCount = 0;

        @Bindable
        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
            notifyPropertyChanged(32);
        }

        @Bindable
        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            notifyPropertyChanged(14);
        }

        @Bindable
        public int getOfficialCount() {
            return officialCount;
        }

        public void setOfficialCount(int officialCount) {
            this.officialCount = officialCount;
            notifyPropertyChanged(58);
        }

        @Bindable
        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
            notifyPropertyChanged(30);
        }
    }
}
