/*
 * Parses a custom push message as JSON. Its type field decides whether a red-dot broadcast goes
 * out, and its scheme field is read separately. Parse failures are printed and give default
 * values.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析自定义推送消息，并按消息类型发送提醒广播
 */
public class PushMessageHelper {

    /**
     * Returns -1 only when the text is not valid JSON; a valid object without a numeric type
     * yields 0 from optInt.
     */
    public static int getNotificationId(String uMessage) {

        DebugLog.logVerbose("CustomPushMsgUtil", "begin getNotificationId: uMessage:" + uMessage);

        int notifiId = -1;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(uMessage);
            if (jsonObject != null) {
                notifiId = jsonObject.optInt("type");
                DebugLog.logVerbose("CustomPushMsgUtil", "getNotificationId: notifiId=====>"
                        + notifiId + ",custom:" + uMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notifiId;

    }

    public static void sendNotifyBroadcast(Context context, String uMessage) {
        int notifyType = PushMessageHelper.getNotificationId(uMessage);

        // Only the four listed values set the dot: type 4 does, while type 3, 0 or the -1 parse
        // failure send nothing.
        boolean isShowDot = false;
        //这四种消息类型需要显示小红点
        if (notifyType == 2 || notifyType == 4 || notifyType == 8 || notifyType == 16) {
            isShowDot = true;
        }

        if (!CommonUtils.isTopActivity(context, "com.torsavel.hs.ui.activity.NotifyCenterActivity") && isShowDot) { //在消息中心不发送广播

            // The preference flag is set before the broadcast, so a receiver reading it already
            // sees true.
            PreferenceHelper.putBoolean("PREFERENCE_KEY_ABOUT_SHOWTIP", true);

            Intent broadIntent = new Intent("action_receive_notify_push");
            broadIntent.putExtra("intent_extra_showdot", true);//是否显示小红点
            context.sendBroadcast(broadIntent);
        }
    }

    /**
     * Null when parsing fails, and an empty string from optString when the scheme key is absent.
     */
    public static String getSchema(String uMessage) {
        String scheme = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(uMessage);
            if (jsonObject != null) {
                scheme = jsonObject.optString("scheme");
                DebugLog.logVerbose("CustomPushMsgUtil", "getSchema: scehma=====>" + scheme
                        + ",custom:" + uMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scheme;
    }

}
