/*
 * Starts UpdateService with files.currentInfo as the BEAN extra and checks nothing itself; the
 * service begins a download only when idle.
 */
package com.torsavel.hs.download.update;

import android.content.Context;
import android.content.Intent;

class ResumeDownloadRunnable implements Runnable {
    final UpdateFiles files;
    final Context context;

    ResumeDownloadRunnable(UpdateFiles files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("BEAN", files.currentInfo);
        context.startService(intent);
    }
}
