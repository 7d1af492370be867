/*
 * Reacts to connectivity-change broadcasts. If any network reports CONNECTED, it resumes a pending
 * update download on Wi-Fi or stops UpdateService on other networks, each through a runnable on
 * TaskExecutor. If none is connected, it only sets UpdateService.idle to true, which makes a
 * running download loop return after its current chunk. Other actions are ignored, and exceptions
 * during the check are swallowed.
 */
package com.torsavel.hs.download.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.TaskExecutor;

public class NetStatusReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        boolean network = intent.getAction().equals(
                ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            if (network) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null != manager) {
                    NetworkInfo[] infos = manager.getAllNetworkInfo();
                    // The first connected network ends the scan, so the idle assignment below runs
                    // only when none is connected.
                    for (int i = 0; i < infos.length; i++) {
                        NetworkInfo.State state = infos[i].getState();
                        if (NetworkInfo.State.CONNECTED == state) {
                            handleNetworkChange(context);
                            return;
                        }
                    }
                    UpdateService.idle = true;
                }
            }
        } catch (Exception e) {
        }
    }

    private void handleNetworkChange(Context context) {
        if (NetworkUtils.isWifi(context)) {
            // Wi-Fi 下继续未完成的下载
            TaskExecutor.executeConcurrent(new StartServiceRunnable(this, context));
        } else {
            // 非 Wi-Fi 时停止下载服务
            TaskExecutor.executeConcurrent(new StopServiceRunnable(this, context));
        }
    }


}
