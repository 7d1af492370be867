/*
 * Copies the four stored push settings to the push client, each counted as on when its stored
 * value is above zero, e.g. 1 gives true and 0 gives false. Nothing is sent while the client
 * reports an empty channel.
 */
package com.torsavel.hs;

import android.text.TextUtils;

import com.torsavel.hs.utils.ClientProxy;
import com.torsavel.hs.utils.PushSettings;

class SettingsSyncTask implements Runnable {

	SettingsSyncTask(HSApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(ClientProxy.getClient(HSApplication.appContext)
				.getChannel(HSApplication.appContext))) {
			ClientProxy.getClient(HSApplication.appContext).setPermissions(
					PushSettings.getSetting(HSApplication.appContext, "setting_story") > 0,
					PushSettings.getSetting(HSApplication.appContext, "setting_reader") > 0,
					PushSettings.getSetting(HSApplication.appContext, "setting_like") > 0,
					PushSettings.getSetting(HSApplication.appContext, "setting_comment") > 0
					);
		}
	}

	final HSApplication app;
}
