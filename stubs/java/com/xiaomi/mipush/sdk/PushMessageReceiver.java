// Stand-in for Xiaomi push's PushMessageReceiver: turns the broadcasts MiPushClient sends
// (action com.xiaomi.mipush.RECEIVE_MESSAGE) into the callbacks the app overrides.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object payload = intent.getSerializableExtra("mipush_payload");
        switch (intent.getIntExtra("mipush_type", -1)) {
            case MiPushClient.TYPE_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) payload);
                break;
            case MiPushClient.TYPE_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) payload);
                break;
            case MiPushClient.TYPE_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) payload);
                break;
            case MiPushClient.TYPE_COMMAND:
                MiPushCommandMessage command = (MiPushCommandMessage) payload;
                if ("register".equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
                onCommandResult(context, command);
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
