/*
 * Wraps a single UpdateService.download call for one context and UpdateInfo so the service can run
 * it on a TaskExecutor thread.
 */
package com.torsavel.hs.download.update;

import android.content.Context;

class DownloadRunnable implements Runnable {

    final UpdateService service;
    private Context context;
    private UpdateInfo bean;

    public DownloadRunnable(UpdateService service, Context context, UpdateInfo bean) {
        this.service = service;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void run() {
        service.download(context, bean);
    }
}
