/*
 * Receives push bodies in an intent service, parses the "body" extra as JSON into a UMessage, logs
 * its fields and records a click. The "topic" field of the custom payload then drives
 * NotificationService: "appName:startService" starts it when not already running,
 * "appName:stopService" stops it when running, and any other topic does nothing.
 */
package com.torsavel.hs.utils.um;

import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * "友盟+"推送服务继承类。
 */
public class MyPushIntentService extends UmengBaseIntentService {
    private static final String LOG_TAG = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            Log.d(LOG_TAG, "message=" + message);      //消息体
            Log.d(LOG_TAG, "custom=" + msg.custom);    //自定义消息的内容
            Log.d(LOG_TAG, "title=" + msg.title);      //通知标题
            Log.d(LOG_TAG, "text=" + msg.text);        //通知内容

            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);//点击统计
            // The custom payload must itself be a JSON object with a "topic" key; otherwise
            // getString throws JSONException and the catch below ends processing after the click
            // was already recorded.
            String topic=new JSONObject(msg.custom).getString("topic");
            Log.d(LOG_TAG, "topic="+topic);
            if (!(topic==null) && topic.equals("appName:startService")) {
                if(!ServiceUtils.isServiceRunning(context, NotificationService.class.getName())) {
                    Intent pp=new Intent();
                    pp.setClass(context, NotificationService.class);
                    context.startService(pp);
                }
            } else if (!(topic==null) && topic.equals("appName:stopService")) {
                if (ServiceUtils.isServiceRunning(context, NotificationService.class.getName())){
                    Intent pp=new Intent();
                    pp.setClass(context, NotificationService.class);
                    context.stopService(pp);
                }
            }
        } catch (Exception e) {
            // Any exception in parsing or service control is only logged; nothing is retried.
            Log.e(LOG_TAG, e.getMessage());
        }
    }
}
