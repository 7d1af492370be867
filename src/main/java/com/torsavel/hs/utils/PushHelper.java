/*
 * Wraps the push agent and the analytics agent behind the TrackingClient interface. The single
 * instance's constructor runs init. init creates a main-thread Handler, refreshes the analytics
 * online config and configures the push agent: merged notifications, a 60-second mute, a
 * no-disturb window, foreground notifications, and click and message handlers. If a user is logged
 * in, it also binds that user's uid as an alias. Tag changes and alias removal run on new threads,
 * while alias setting is posted to the main looper. The static tracking methods send analytics
 * events and can also queue a stats Event.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.stats.StatsManager;
import com.torsavel.hs.utils.push.UmengPushClickHandler;
import com.torsavel.hs.utils.push.UmengPushMessageHandler;

import java.util.Map;

public class PushHelper implements TrackingClient {

    /**
     * This log tag is shared with the tag and alias runnables, which also read pushAgent and
     * context directly.
     */
    final String tag = getClass().getSimpleName();
    PushAgent pushAgent;
    Context context;
    private Handler mainHandler;

    private PushHelper(Context context) {
        this.context = context;
        init(context);
    }

    private static PushHelper instance;

    /**
     * Not synchronized. The first call builds the instance with its Context, and Context arguments
     * passed later are ignored.
     */
    public static PushHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PushHelper(context);
        }
        return instance;
    }

    public void init(Context context) {
        // Must run before initPush, which calls trackEvent and posts to this handler when a user
        // is logged in.
        mainHandler = new Handler(context.getMainLooper());
        MobclickAgent.setDebugMode(false);
        updateOnlineConfig(context);
        initPush(context, true);
    }

    public void initPush(Context context, boolean debugMode) {
        pushAgent = PushAgent.getInstance(context);
        pushAgent.setDebugMode(debugMode);

        setMergeNotification(true);

        setMuteDurationSeconds(60);
        // Passes 00:00 as both the start and the end of the no-disturb window.
        setNoDisturbMode(0, 0, 0, 0);

        pushAgent.setNotificaitonOnForeground(true);

        if (UserPreferences.isLoggedIn(context)) {
            // Binds the stored user's uid as the push alias, through a post to the main thread.
            trackEvent(UserPreferences.loadUser(context).getUid());
        }
        UmengPushClickHandler clickHandler = new UmengPushClickHandler();

        pushAgent.setNotificationClickHandler(clickHandler);
        UmengPushMessageHandler messageHandler = new UmengPushMessageHandler();
        pushAgent.setMessageHandler(messageHandler);
    }

    public static void updateOnlineConfig(Context context) {
        MobclickAgent.updateOnlineConfig(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void trackEvent(final Context context, String event) {
        trackEventWithParams(context, event, null);
    }

    public static void trackEventWithParams(final Context context, String event, Map<String, String> params) {
        trackEventWithStats(context, event, params, null);
    }

    /**
     * A non-null params map selects the onEvent overload that takes parameters. A null Event skips
     * the stats queue, so only the analytics event is sent.
     */
    public static void trackEventWithStats(final Context context, String event, Map<String, String> params, Event e) {
        if (params != null) {
            MobclickAgent.onEvent(context, event, params);
        } else {
            MobclickAgent.onEvent(context, event);
        }
        trackStats(context, e);
    }

    public static void trackStats(final Context context, Event e) {
        if (e != null) {
            StatsManager.getInstance().addEvent(e);
        }
    }

    /**
     * Enables push. The registration result goes to PushRegisterCallback, which applies the saved
     * notification settings as tags.
     */
    @Override
    public void start2() {
        //注册推送服务
        pushAgent.enable(new PushRegisterCallback(this));
    }

    /**
     * Only calls the push agent's onAppStart.
     */
    @Override
    public void stop() {
        pushAgent.onAppStart();
    }

    @Override
    public String getChannel(Context context) {
        return UmengRegistrar.getRegistrationId(context);
    }

    /**
     * Adds push tags. Each call starts a new thread running AddTagRunnable, which retries on
     * failure.
     */
    @Override
    public void trackEvents(String... tags) {
        new Thread(new AddTagRunnable(this, tags)).start();
    }

    /**
     * Deletes push tags on a new thread through DeleteTagRunnable. Failures are only logged.
     */
    @Override
    public void setUserTags(String... tags) {
        new Thread(new DeleteTagRunnable(this, tags)).start();
    }


    /**
     * 设置静默时长
     *
     * @param second 时长（秒）
     */
    public void setMuteDurationSeconds(int second) {
        pushAgent.setMuteDurationSeconds(second);
    }


    /**
     * //同一通知栏中的推送消息合并显示
     *
     * @param isMerge true:合并 false:不合并
     */
    public void setMergeNotification(boolean isMerge) {
        pushAgent.setMergeNotificaiton(isMerge);
    }


    /**
     * //以xx:xx - yy:yy的格式加入禁入时间段的设置
     *
     * @param startHour   开始小时
     * @param startMinute 开始分钟
     * @param endHour     结束小时
     * @param endMinute   结束分钟
     */
    public void setNoDisturbMode(int startHour, int startMinute,
                                 int endHour, int endMinute) {
        pushAgent.setNoDisturbMode(startHour, startMinute, endHour, endMinute);
    }

    /**
     * Sets the user ID as the push alias of type hs_user; the work is run on the main looper.
     */
    @Override
    public void trackEvent(String userId) {
        mainHandler.post(new SetAliasRunnable(this, userId));
    }

    /**
     * Removes the user ID alias on a new thread.
     */
    @Override
    public void setUserTag(String userId) {
        new RemoveAliasThread(this, userId).start();
    }

    /**
     * Each enabled setting is added as a tag and each disabled one is deleted, with empty strings
     * filling the other positions. For example, if only comment is on, this adds
     * ("notify_comment","","","") and deletes
     * ("","notify_like","notify_follow","notify_daily_story"). The add and the delete run on
     * separate threads, so their order is not fixed.
     */
    @  Override
    public void setPermissions(boolean dailyStory, boolean followAuthor, boolean like, boolean comment) {
        trackEvents((comment ? "notify_comment" : ""), (like ? "notify_like" : ""),
                (followAuthor ? "notify_follow" : ""), (dailyStory ? "notify_daily_story" : ""));
        setUserTags((!comment ? "notify_comment" : ""), (!like ? "notify_like" : ""),
                (!followAuthor ? "notify_follow" : ""), (!dailyStory ? "notify_daily_story" : ""));
    }

}
