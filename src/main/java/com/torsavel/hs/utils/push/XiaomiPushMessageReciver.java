/*
 * Receives Xiaomi push callbacks. Command and registration results are recorded into the fields
 * when their result code is 0, and each command is logged. A tapped notification's content goes to
 * UmengPushClickHandler.openCustom, so both push channels share one routing path. Pass-through
 * messages only record their topic or alias.
 */
package com.torsavel.hs.utils.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiPushMessageReciver extends PushMessageReceiver {
    private String account;
    private String alias;
    private String acceptTimeStart;
    private String acceptTimeEnd;
    private String topic;
    private String accountFilter;
    private String aliasFilter;
    private String topicFilter;
    private String regId;

    private final String tag = getClass().getSimpleName();

    private long lastEventTime = -1;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Topic takes priority: when a message carries both, only the topic is stored.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The content is the same custom payload as Umeng's ({"type", "content"}); its type picks the screen.
        handleNotificationContent(context, message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position behind size checks, so a missing list or argument gives
        // null rather than an exception; for example, "register" with one argument leaves cmdArg2
        // null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch updates its field only on result code 0, so a failed command leaves the
        // previous value in place.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                acceptTimeStart = cmdArg1;
                acceptTimeEnd = cmdArg2;
            }
        } else {
            message.getReason();
        }

        // Runs for every command whatever its result, and absent arguments print as "null".
        Log.d(tag, command + ": cmdArg1=" + cmdArg1 + ",cmdArg2=" + cmdArg2);
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        }
    }

    /**
     * 处理小米推送通知点击后的消息内容
     *
     * @param context Context
     * @param content 消息内容
     */
    public void handleNotificationContent(Context context, String content) {
        // A fresh handler per tap is enough because openCustom reads no fields; the call depends
        // on openCustom's package visibility, which holds since both classes share a package.
        new UmengPushClickHandler().openCustom(context, content);
    }
}
