/*
 * Reacts to Umeng push messages as they arrive. dealWithNotificationMessage first lets the SDK's
 * default handling run, then parses the payload type. For the notice, alert and badge types it
 * sends an empty message to a static Handler, which sets two preference flags and posts a
 * S_CHANGE_POT event on RxBus. getNotification builds a simple notification for builder_id 1 and
 * defers to the SDK for any other id.
 */
package com.torsavel.hs.utils.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.lib.push.ActivityHelper;
import com.torsavel.lib.push.PushMessageHook;

public class UmengPushMessageHandler extends UmengMessageHandler implements PushMessageHook {
    /**
     * Single-bit type codes matched by exact value in the switch, so a combined value such as 6
     * (notice plus alert) falls to the default branch and sets no flags.
     */
    private static final int CUSTOM_TYPE_NONE = 0x0;
    private static final int CUSTOM_TYPE_BASIC = 0x1;
    private static final int CUSTOM_TYPE_NOTICE = 0x2;
    private static final int CUSTOM_TYPE_ALERT = 0x4;
    private static final int CUSTOM_TYPE_BADGE = 0x8;

    @SuppressLint("HandlerLeak")
    private static Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Both flags are written before the event is posted, so anything that reads
                    // them in response to the event finds them already true.
                    PreferenceUtils.getInstance().putBoolean2("KEY_MINE", true);
                    PreferenceUtils.getInstance().putBoolean2("KEY_MINE_MESSAGE", true);
                    //通知首页通知有消息
                    RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_POT));
                    break;
            }
        }
    };

    private void notifyMessageChanged(UMessage message) {
        updateHandler.sendEmptyMessage(0);
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        super.dealWithNotificationMessage(context, msg);

        // trim() lets a padded value such as " 4" parse as 4; a non-numeric type still throws
        // NumberFormatException, after the SDK handling above has already run.
        int notifyType = Integer.parseInt(ActivityHelper.parseType(msg.custom).trim());
        switch (notifyType) {
            case CUSTOM_TYPE_NONE:
                break;
            case CUSTOM_TYPE_BASIC:
                break;
            case CUSTOM_TYPE_NOTICE:
            case CUSTOM_TYPE_ALERT:
            case CUSTOM_TYPE_BADGE:
                notifyMessageChanged(msg);
                break;
            default:
                break;
        }
    }

    /**
     * builder_id 为 1 时使用自定义的通知样式，其余使用默认样式
     *
     * @param context
     * @param msg
     * @return 要显示的通知
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Notification notification = null;
        switch (msg.builder_id) {
            case 1:
                // builder_id 1 shows the message's title, text and ticker with the SDK's small
                // icon, and the notification cancels itself when tapped.
                NotificationCompat.Builder builderChange = new NotificationCompat.Builder(context);

                builderChange.setContentTitle(msg.title)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setContentText(msg.text)
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);
                notification = builderChange.build();
                break;
            default:
                notification = super.getNotification(context, msg);
                break;
        }
        return notification;
    }


}
