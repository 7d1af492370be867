// Stand-in for Umeng push's UmengMessageHandler: shows a notification message (its click and dismiss
// go back through PushAgent to the click handler) or passes a custom message on.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            int icon = getSmallIconId(context, msg);
            if (icon < 0) {
                return;
            }
            notification = new Notification.Builder(context).setSmallIcon(icon).setLargeIcon(getLargeIcon(context, msg))
                    .setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker).setAutoCancel(true).build();
        }
        notification.contentIntent = getClickPendingIntent(context, msg);
        notification.deleteIntent = getDismissPendingIntent(context, msg);
        notification.defaults = getNotificationDefaults(context, msg);
        Uri sound = getSound(context, msg);
        if (sound != null) {
            notification.sound = sound;
            notification.defaults &= ~Notification.DEFAULT_SOUND;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(msg.msg_id.hashCode(), notification);
    }

    /** null: the default style is built. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** There is no resource download service here, so messages show without their internet resources. */
    public boolean startDownloadResourceService(Context context, UMessage msg) {
        return false;
    }

    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {
        return pending(context, PushAgent.ACTION_CLICK, msg);
    }

    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
        return pending(context, PushAgent.ACTION_DISMISS, msg);
    }

    private static PendingIntent pending(Context context, String action, UMessage msg) {
        PushAgent.getInstance(context);
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("body", msg.getRaw().toString());
        return PendingIntent.getBroadcast(context, (action + msg.msg_id).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public int getNotificationDefaults(Context context, UMessage msg) {
        return (msg.play_sound ? Notification.DEFAULT_SOUND : 0) | (msg.play_vibrate ? Notification.DEFAULT_VIBRATE : 0)
                | (msg.play_lights ? Notification.DEFAULT_LIGHTS : 0);
    }

    /** A sound named by the message among the app's raw resources. */
    public Uri getSound(Context context, UMessage msg) {
        int id = TextUtils.isEmpty(msg.sound) ? 0 : context.getResources().getIdentifier(msg.sound, "raw", context.getPackageName());
        return id == 0 ? null : Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
    }

    public int getSmallIconId(Context context, UMessage msg) {
        String pkg = context.getPackageName();
        int id = TextUtils.isEmpty(msg.icon) ? 0 : context.getResources().getIdentifier(msg.icon, "drawable", pkg);
        if (id == 0) {
            id = context.getResources().getIdentifier("umeng_push_notification_default_small_icon", "drawable", pkg);
        }
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    public Bitmap getLargeIcon(Context context, UMessage msg) {
        int id = TextUtils.isEmpty(msg.largeIcon) ? 0 : context.getResources().getIdentifier(msg.largeIcon, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }
}
