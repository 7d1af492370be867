package com.torsavel.hs.utils.um;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app process alive for push delivery between the push commands "appName:startService"
 * and "appName:stopService".
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
