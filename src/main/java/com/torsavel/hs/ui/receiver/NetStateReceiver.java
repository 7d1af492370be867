/*
 * Reacts to Wi-Fi network state broadcasts. On a disconnect it calls HSApplication.c(). On a
 * connect it builds an a_2 and a c from the context, then passes the e returned by c.a() to a_2.a,
 * but only when that result is non-null.
 */
package com.torsavel.hs.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.b.c;
import com.torsavel.hs.download.a_2;
import com.torsavel.hs.download.e;

public class NetStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
			NetworkInfo mNetworkInfo = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// Intermediate states such as CONNECTING or DISCONNECTING match neither branch and are
			// ignored.
			if (mNetworkInfo.getState().equals(State.DISCONNECTED)) {
				HSApplication.c();
			} else if (mNetworkInfo.getState().equals(
					android.net.NetworkInfo.State.CONNECTED)) {
				a_2 mDownloadManager = new a_2(context);
				c mDbMgr = new c(context);
				e mTask = mDbMgr.a();
				if (mTask != null) {
					mDownloadManager.a(mTask);
				}
			}
		}
	}

}
