// Stand-in for Umeng push's UTrack: logs message clicks and dismissals locally.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clear) {
    }

    /**
     * Only logs here, while the Umeng SDK's UTrack reports the click to Umeng's servers.
     */
    public void trackMsgClick(UMessage msg) {
        Log.d("UTrack", "click " + (msg == null ? null : msg.msg_id));
    }

    public void trackMsgDismissed(UMessage msg) {
        Log.d("UTrack", "dismiss " + (msg == null ? null : msg.msg_id));
    }
}
