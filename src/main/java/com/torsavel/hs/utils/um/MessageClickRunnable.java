/*
 * Runs the deferred part of custom-message handling: it reports the message as clicked through
 * UTrack with the application context, then shows the message's custom payload in a long toast on
 * the posting Handler's thread.
 */
package com.torsavel.hs.utils.um;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickRunnable implements Runnable {
    CustomUmengMessageHandler handler;
    Context context;
    UMessage message;

    MessageClickRunnable(CustomUmengMessageHandler handler, Context context, UMessage msg) {
        this.handler = handler;
        this.context = context;
        this.message = msg;
    }

    @Override
    public void run() {

        UTrack.getInstance(context.getApplicationContext()).trackMsgClick(message);
        Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
    }
}
