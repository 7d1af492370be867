// Stand-in for Umeng push's PushAgent: registers the device (a token derived from app and device),
// keeps the settings, alias and tags locally; deliver(UMessage) hands a pushed message to the message
// handler, and notification clicks/dismissals come back to the click handler, as the SDK does.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import org.json.JSONObject;

import java.util.UUID;

public class PushAgent {
    static final String ACTION_CLICK = "com.umeng.message.action.CLICK";
    static final String ACTION_DISMISS = "com.umeng.message.action.DISMISS";
    private static PushAgent instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private boolean debug;
    private boolean onForeground = true;
    private boolean merge = true;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(ACTION_CLICK);
        filter.addAction(ACTION_DISMISS);
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    UMessage msg = new UMessage(new JSONObject(intent.getStringExtra("body")));
                    if (ACTION_CLICK.equals(intent.getAction())) {
                        UTrack.getInstance(context).trackMsgClick(msg);
                        clickHandler.handleMessage(context, msg);
                    } else {
                        clickHandler.dismissNotification(context, msg);
                    }
                } catch (Exception e) {
                    Log.e("PushAgent", "bad message", e);
                }
            }
        }, filter);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public void enable(final IUmengRegisterCallback callback) {
        String seed = context.getPackageName() + "|" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String token = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "")
                + UUID.nameUUIDFromBytes(("umeng|" + seed).getBytes()).toString().substring(0, 12);
        store(context).edit().putString("device_token", token).apply();
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(token);
                }
            });
        }
    }

    /** Stand-in hook: a message arriving from the push service, handled on the main thread. */
    public void deliver(final UMessage msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                messageHandler.handleMessage(context, msg);
            }
        });
    }

    /**
     * Only logs in debug mode; the SDK reports the app start to its server.
     */
    public void onAppStart() {
        if (debug) {
            Log.d("PushAgent", "onAppStart");
        }
    }

    public void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setNotificaitonOnForeground(boolean show) {
        onForeground = show;
    }

    public boolean getNotificationOnForeground() {
        return onForeground;
    }

    public void setMergeNotificaiton(boolean mergeNotification) {
        merge = mergeNotification;
    }

    public boolean getMergeNotificaiton() {
        return merge;
    }

    /**
     * The mute and no-disturb settings are only written to preferences; this class shows no
     * notification and never reads them, where the SDK applies them.
     */
    public void setMuteDurationSeconds(int seconds) {
        store(context).edit().putInt("mute_seconds", seconds).apply();
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        store(context).edit().putString("no_disturb", startHour + ":" + startMinute + "-" + endHour + ":" + endMinute).apply();
    }

    /**
     * Returns true after a local write, where the SDK's alias call goes to the server and can
     * fail.
     */
    public boolean setAlias(String alias, String type) {
        store(context).edit().putString("alias_" + type, alias).apply();
        return true;
    }

    public boolean removeAlias(String alias, String type) {
        // The alias argument is ignored; whatever alias is stored for the type is removed.
        store(context).edit().remove("alias_" + type).apply();
        return true;
    }

    public TagManager getTagManager() {
        return new TagManager(store(context));
    }
}
