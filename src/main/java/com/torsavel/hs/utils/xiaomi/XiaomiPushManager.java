/*
 * Wraps the Xiaomi push client behind the TrackingClient interface. The shared instance is created
 * lazily; its constructor registers with the push service, binds the logged-in user's uid as the
 * account and installs the log bridge, but only in the app's main process. Permission flags map to
 * four notify_* topics, subscribed when allowed and unsubscribed otherwise.
 */
package com.torsavel.hs.utils.xiaomi;

import android.app.ActivityManager;
import android.content.Context;

import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.utils.TrackingClient;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiaomiPushManager implements TrackingClient {

    private static XiaomiPushManager instance;
    private Context context;
    final String TAG = getClass().getSimpleName();

    /**
     * Field initialisers run before the constructor body, so this bridge and TAG already exist
     * when the constructor calls initialize.
     */
    LoggerInterface logger = new XiaomiLogBridge(this);

    public XiaomiPushManager(Context context) {
        this.context = context;
        initialize(context, true);
    }

    /**
     * The first call's context is kept for the instance's lifetime; later calls ignore their
     * argument.
     */
    public static XiaomiPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new XiaomiPushManager(context);
        }
        return instance;
    }

    public void initialize(Context cxt, boolean enableLogger) {
        if (isMainProcess()) {
            start2();
            if (UserPreferences.isLoggedIn(cxt)) {
                trackEvent(UserPreferences.loadUser(cxt).getUid());
            }
            if (enableLogger) {
                Logger.setLogger(context, logger);
            }
        }
    }

    @Override
    public void start2() {
        MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
    }

    @Override
    public void stop() {
    }

    @Override
    public String getChannel(Context context) {
        return MiPushClient.getRegId(context);
    }

    @Override
    public void trackEvents(String... events) {
        // Empty strings are skipped, so callers can pass "" for a topic that should be left alone.
        for (String tag : events) {
            if (!"".equals(tag)) {
                MiPushClient.subscribe(context, tag, null);
            }
        }
    }

    @Override
    public void setUserTags(String... tags) {
        for (String tag : tags) {
            if (!"".equals(tag)) {
                MiPushClient.unsubscribe(context, tag, null);
            }
        }
    }

    /**
     * Each flag puts its topic in exactly one of the two calls and "" in the other. Example: only
     * allowedDailyStory true subscribes notify_daily_story and unsubscribes notify_comment,
     * notify_like and notify_follow.
     */
    @Override
    public void setPermissions(boolean allowedDailyStory, boolean alowedBeFollowed, boolean alowedBeLiked, boolean alowedBeCommented) {
        trackEvents(alowedBeCommented ? "notify_comment" : "", alowedBeLiked ? "notify_like" : "",
                alowedBeFollowed ? "notify_follow" : "", allowedDailyStory ? "notify_daily_story" : "");
        setUserTags(alowedBeCommented ? "" : "notify_comment", alowedBeLiked ? "" : "notify_like",
                alowedBeFollowed ? "" : "notify_follow", allowedDailyStory ? "" : "notify_daily_story");
    }

    @Override
    public void trackEvent(String event) {
        // An empty registration id triggers registration again and the account call is dropped,
        // not queued.
        if (!"".equals(getChannel(context))) {
            MiPushClient.setUserAccount(context, event, null);
        } else {
            start2();
        }
    }

    @Override
    public void setUserTag(String tag) {
        if (!"".equals(getChannel(context))) {
            MiPushClient.unsetUserAccount(context, tag, null);
        } else {
            start2();
        }
    }

    /**
     * True only when a running process has both this pid and the package name as its name, so
     * other processes of the app skip initialisation.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
