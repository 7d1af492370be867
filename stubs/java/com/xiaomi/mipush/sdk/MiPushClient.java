// Stand-in for Xiaomi push's MiPushClient: registration gives a regId derived from app and device;
// each command's result, and any message handed to deliver(), reaches the app's PushMessageReceiver
// as a broadcast with action com.xiaomi.mipush.RECEIVE_MESSAGE, as the MiPush service sends it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

public class MiPushClient {
    public static final int TYPE_PASS_THROUGH = 1;
    public static final int TYPE_ARRIVED = 2;
    public static final int TYPE_CLICKED = 3;
    static final int TYPE_COMMAND = 4;

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    private static void send(Context context, int type, Serializable payload) {
        context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
                .putExtra("mipush_type", type).putExtra("mipush_payload", payload));
    }

    private static void command(Context context, String command, String... arguments) {
        Logger.log(command + " " + Arrays.toString(arguments));
        send(context, TYPE_COMMAND, new MiPushCommandMessage(command, Arrays.asList(arguments), 0L, ""));
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String seed = appId + "|" + appKey + "|" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String regId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        store(context).edit().putString("reg_id", regId).apply();
        command(context, "register", regId);
    }

    /** "" until registerPush. */
    public static String getRegId(Context context) {
        return store(context).getString("reg_id", "");
    }

    public static void subscribe(Context context, String topic, String category) {
        command(context, "subscribe-topic", topic, category);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        command(context, "unsubscibe-topic", topic, category);
    }

    public static void setUserAccount(Context context, String account, String category) {
        command(context, "set-account", account, category);
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        command(context, "unset-account", account, category);
    }

    /** Stand-in hook: a message from the MiPush service (TYPE_PASS_THROUGH, TYPE_ARRIVED or TYPE_CLICKED). */
    public static void deliver(Context context, MiPushMessage message, int type) {
        send(context, type, message);
    }
}
