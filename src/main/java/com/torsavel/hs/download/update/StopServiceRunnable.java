/*
 * Stops UpdateService; its onDestroy sets idle to true, which makes a running download return
 * after its current chunk.
 */
package com.torsavel.hs.download.update;

import android.content.Context;
import android.content.Intent;

class StopServiceRunnable implements Runnable {
    final NetStatusReceiver receiver;
    final Context context;

    StopServiceRunnable(NetStatusReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, UpdateService.class);
        context.stopService(intent);
    }
}
