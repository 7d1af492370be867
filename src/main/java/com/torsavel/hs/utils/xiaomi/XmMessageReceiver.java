/*
 * Receives callbacks from the Xiaomi push SDK. Pass-through messages and successful command
 * results update cached fields: registration id, alias, account, topic and accepted time window.
 * Arrived notifications trigger a broadcast through PushMessageHelper. Clicked notifications have
 * a schema extracted from their content and passed to dealWithCustomClick, which opens it, clears
 * a tip preference, broadcasts a push-received action and logs an analytics event.
 */
package com.torsavel.hs.utils.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushMessageHelper;
import com.torsavel.hs.utils.UriRouter;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmMessageReceiver extends PushMessageReceiver {
    private final String TAG = getClass().getSimpleName();
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;
    private String mAccount;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // A non-empty topic wins; the alias is recorded only when no topic is present, and a
        // message with neither changes nothing.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())){
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String schema = PushMessageHelper.getSchema(message.getContent());
        dealWithCustomClick(context, schema);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        PushMessageHelper.sendNotifyBroadcast(context, message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing or short argument lists yield null rather than an IndexOutOfBoundsException.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch updates its field only when the result code is 0; any other code leaves the
        // previous value and is just logged below.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that uses two arguments, stored as the start and end
            // of the window.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else {
            message.getReason();
        }
        // Written for every command, including unknown ones and failed ones.
        Log.d(TAG, command + ": cmdArg1=" + cmdArg1 + ",cmdArg2="+cmdArg2);

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }

    public void dealWithCustomClick(Context context, String uri) {
        // A null uri does nothing at all; otherwise the uri is opened through UriRouter before the
        // preference, broadcast and analytics event follow.
        if (uri != null) {
            String schema = uri;

            UriRouter.openUriWithOptions(context, schema, true, true);

            PreferenceHelper.putBoolean("PREFERENCE_KEY_ABOUT_SHOWTIP",
                    false);
            Intent it = new Intent("action_receive_notify_push");
            it.putExtra("intent_extra_showdot", false);
            context.sendBroadcast(it);

            // The analytics event is tagged with the fixed value custom_action, not with the
            // clicked uri.
            Map<String, String> map = new HashMap<>();
            map.put("action", "custom_action");
            MobclickAgent.onEvent(context, "click_notification", map);
        }
    }
}
