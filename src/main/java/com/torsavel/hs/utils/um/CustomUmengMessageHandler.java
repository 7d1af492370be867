/*
 * Turns notification messages from the Umeng SDK into system notifications.
 * dealWithNotificationMessage may hand a message to a resource download. Otherwise it compares the
 * timestamp slice of the message id with the last stored one to set a newer flag. It then builds
 * or fetches a Notification, attaches click, dismiss and sound settings, and passes it to
 * sendNotification, which cancels, posts or reports the message dismissed. Custom messages are
 * posted to a Handler and run by MessageClickRunnable. The SharedPreferences field is created on
 * the first notification message and shared by the id and download-flag helpers.
 */
package com.torsavel.hs.utils.um;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.message.proguard.g;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.PushMessageHelper;

/**
 * 自定义MessageHandler来处理收到的通知消息(UMessage结构体)。
 */
public class CustomUmengMessageHandler extends UmengMessageHandler {
    private final String tag = getClass().getSimpleName();
    SharedPreferences preferences;
    private UMessage lastTrackedMessage = null;// 合并通知时上一条显示的消息

    /**
     * Timestamp used when an id lacks the 22-character "u" form; it is compared as a string
     * against stored 13-character slices.
     */
    private static String defaultMsgId = "9999999999999";

    /**
     * new Handler() binds to the calling thread's Looper, so the calling thread must have one, and
     * the click tracking and toast run later on that thread.
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        new Handler().post(new MessageClickRunnable(this, context, msg));

    }

    /**
     * builder_id 1 gets a compact auto-cancelling notification with title, text and ticker; other
     * ids fall back to the superclass, and a null result there makes dealWithNotificationMessage
     * build a big-text notification itself.
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        switch (msg.builder_id) {
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        context);
                builder.setContentTitle(msg.title)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setContentText(msg.text)
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);
                return builder.build();
            default:
                // 其他builder_id使用默认样式
                return super.getNotification(context, msg);
        }
    }

    /**
     * These helpers read the preferences field, which is only set in dealWithNotificationMessage,
     * so they must not run before it.
     */
    boolean isResourceDownloaded(String msgid) {
        return preferences.getBoolean("KEY_MSG_RESOURCE_DOWNLOAD_PREFIX" + msgid, false);
    }

    String getLastMsgId() {
        return preferences.getString("last_msg_id", "");
    }

    void setLastMsgId(String msgId) {
        preferences.edit().putString("last_msg_id", msgId).commit();
    }

    void clearResourceDownloadFlag(String msgid) {
        preferences.edit().remove("KEY_MSG_RESOURCE_DOWNLOAD_PREFIX" + msgid).commit();
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        DebugLog.logVerbose(tag, "begin dealWithNotificationMessage: uMessage:" + uMessage);
        if (preferences == null) {
            preferences = context.getSharedPreferences("umeng_message_state", Context.MODE_PRIVATE);
        }
        // If starting the download fails, processing falls through and the notification is shown
        // now without waiting.
        if (uMessage.hasResourceFromInternet() && !isResourceDownloaded(uMessage.msg_id)) {
            // 资源下载服务启动后由其负责展示通知
            if (startDownloadResourceService(context, uMessage)) return;
        }

        String oldTimestamp;
        String oldMsgId = getLastMsgId();
        if ("".equals(oldMsgId)) {
            oldTimestamp = "";
        } else {
            // Characters 7 to 19 of the stored id form a 13-character timestamp; setLastMsgId is
            // called here only with 22-character ids, so the slice stays in range for those
            // values.
            oldTimestamp = oldMsgId.substring(7, 20);
        }
        String newTimestamp;
        // Only ids of this shape replace the stored last id; others leave it as it was and use the
        // fallback timestamp.
        if (uMessage.msg_id != null && 22 == uMessage.msg_id.length()
                && uMessage.msg_id.startsWith("u")) {
            setLastMsgId(uMessage.msg_id);
            newTimestamp = uMessage.msg_id.substring(7, 20);
        } else {
            newTimestamp = defaultMsgId;
        }

        // The comparison is lexicographic and equal slices count as newer. Example: old
        // "1500000000000", new "1499999999999" gives a negative result, so isNewer is false.
        boolean isNewer = "".equals(oldTimestamp)
                || newTimestamp.compareToIgnoreCase(oldTimestamp) >= 0;
        // The flag is removed once the message reaches display, so a later delivery with the same
        // id checks for resources again.
        clearResourceDownloadFlag(uMessage.msg_id);
        Notification notification = this.getNotification(context, uMessage);

        if (notification != null && notification.icon == 0) {
        }

        if (notification == null) {
            //若客户端未实现自定义样式,根据传入的参数默认样式来设置。
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // A negative small icon id drops the message with no notification at all.
            if (!applyIcons(context, builder, uMessage)) return;

            builder.setContentTitle(uMessage.title)
                    .setContentText(uMessage.text)
                    .setTicker(uMessage.ticker)
                    .setAutoCancel(true);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(uMessage.title);
            style.bigText(uMessage.text);
            builder.setStyle(style);
            notification = builder.build();
        }

        PendingIntent clickIntent = getClickPendingIntent(context, uMessage);
        notification.deleteIntent = getDismissPendingIntent(context, uMessage);
        notification.contentIntent = clickIntent;
        int defaults = getNotificationDefaults(context, uMessage);
        // 有自定义声音时去掉默认声音
        if ((defaults & Notification.DEFAULT_SOUND) != 0) {
            Uri sound = getSound(context, uMessage);
            if (sound != null) {
                notification.sound = getSound(context, uMessage);
            }
            if (sound != null)
                defaults = defaults ^ Notification.DEFAULT_SOUND;
        }
        notification.defaults = defaults;

        // An id of -1 from the custom payload suppresses both the broadcast and the notification.
        int notificationId = PushMessageHelper.getNotificationId(uMessage.custom);
        if (notificationId != -1) {
            PushMessageHelper.sendNotifyBroadcast(context, uMessage.custom);
            sendNotification(context, notification, isNewer, uMessage, notificationId);
        }
    }

    /**
     * In merge mode it first either clears the earlier notification or reports this message
     * dismissed, then posts, then reports dismissed when the three-part condition fails.
     * Exceptions are printed and swallowed, so nothing reaches the caller.
     */
    private void sendNotification(Context context, Notification notification,
                                  boolean isNewer, UMessage msg_id, int notifyId) {
        try {
            DebugLog.logVerbose(tag, "begin sendNotification: uMessage:" + msg_id + ",notificationId:" + notifyId);
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // cancel the old one
            try {
                //相同的notifId,需要不断的cancel以前的通知来达到屏蔽掉之前的消息的效果
                if (PushAgent.getInstance(context).getMergeNotificaiton()) {
                    // A newer message replaces the previous one under the same id: the old
                    // notification is cancelled, the remembered message is reported dismissed, and
                    // this one is remembered instead.
                    if (isNewer) {
                        if (!g.c(context)
                                || !g.b(context)
                                || PushAgent.getInstance(context)
                                .getNotificationOnForeground()) {
                            nm.cancel(notifyId);
                            UTrack.getInstance(context).setClearPrevMessage(false);
                            UTrack.getInstance(context).trackMsgDismissed(lastTrackedMessage);
                            lastTrackedMessage = msg_id;
                        }
                    } else {
                        // An older message in merge mode is never shown; it is reported dismissed
                        // straight away.
                        UTrack.getInstance(context).setClearPrevMessage(false);
                        UTrack.getInstance(context).trackMsgDismissed(msg_id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isNewer || !PushAgent.getInstance(context).getMergeNotificaiton()) {
                if (!g.c(context)
                        || !g.b(context)
                        || PushAgent.getInstance(context)
                        .getNotificationOnForeground()) {
                    nm.notify(notifyId, notification);
                    DebugLog.logVerbose(tag, "after sendNotification: uMessage:" + msg_id + ",notificationId:" + notifyId);
                }
            }

            if (isNewer || !PushAgent.getInstance(context).getMergeNotificaiton()) {
                // This condition is the exact negation of the one above, so when the outer test
                // passes the message is either posted or reported dismissed, never both.
                if (g.c(context)
                        && g.b(context)
                        && !PushAgent.getInstance(context)
                        .getNotificationOnForeground()) {
                    UTrack.getInstance(context).setClearPrevMessage(false);
                    UTrack.getInstance(context).trackMsgDismissed(msg_id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean applyIcons(Context context, NotificationCompat.Builder builder, UMessage msg) {
        int smallIconId = getSmallIconId(context, msg);
        Bitmap largeIconBitmap = getLargeIcon(context, msg);
        if (smallIconId < 0) {
            return false;
        } else {
            builder.setSmallIcon(smallIconId);
            builder.setLargeIcon(largeIconBitmap);
        }
        return true;
    }
}
