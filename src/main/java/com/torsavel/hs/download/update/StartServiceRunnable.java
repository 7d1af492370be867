/*
 * Restarts UpdateService with the saved UpdateInfo only when one exists and finished has not
 * reached end. For example, end 5000 with finished 3000 restarts the download, and finished 5000
 * does not.
 */
package com.torsavel.hs.download.update;

import android.content.Context;
import android.content.Intent;

import com.torsavel.hs.HSApplication;

class StartServiceRunnable implements Runnable {
    final NetStatusReceiver receiver;
    final Context context;

    StartServiceRunnable(NetStatusReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        UpdateInfo info = HSApplication.localStore.getUpdateInfo();
        if (info != null && info.end != info.finished) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("BEAN", info);
            context.startService(intent);
        }
    }
}
