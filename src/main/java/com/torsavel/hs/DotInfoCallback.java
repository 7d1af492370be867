/*
 * Applies the result of the periodic dot request. It first passes any story sync list to the
 * application, then clears the relay and personal-center flags when no user is logged in. It
 * updates the shared relay flag, stores three values in preferences and broadcasts whether the
 * personal-center dot should show. Errors are ignored, so the previous state stays as it was.
 */
package com.torsavel.hs;

import android.content.Intent;
import android.text.TextUtils;

import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.DotInfo;
import com.torsavel.hs.network.parser.SycBean;
import com.torsavel.hs.utils.PreferenceHelper;

import java.util.List;

class DotInfoCallback implements DataListener {

	DotInfoCallback(HSApplication app) {
		this.app = app;
	}

	@Override
	public void onDataChanged(Object data, ApiRequest request) {
		DotInfo info = (DotInfo) data;
		handleDotInfo(info, request);
	}

	@Override
	public void onErrorHappened(int errCode, int bizCode, String msg,
			ApiRequest request) {
	}

	public void handleDotInfo(DotInfo info, ApiRequest<DotInfo> request) {
		if (null == info) {
			return;
		}

		// 先处理同步的数据
		// 获取同步信息
		String sync = info.story_version_update;
		// An empty string or the literal "[]" means there is nothing to sync, so parsing is
		// skipped.
		if (!TextUtils.isEmpty(sync) && !"[]".equals(sync)) {
			List<SycBean> list = app.parseSycList(sync);
			if (list != null) {
				app.applySycList(list);
			}
		}

		// 未登录时，不显示红点
		if (!UserPreferences.isLoggedIn(app.getApplicationContext())) {
			info.relay_update = false;
			info.personal_center_update = false;
		}

		// Comparing first means the main screen is notified only on a change, e.g. false to true,
		// and not on every poll.
		if (HSApplication.relayUpdate != info.relay_update) {
			HSApplication.relayUpdate = info.relay_update;
			app.notifyRelayUpdate();
		}

		PreferenceHelper.putString("PREFERENCE_KEY_RELAY_VERSION",
				String.valueOf(info.relay_version));
		PreferenceHelper.putBoolean(
				"PREFERENCE_KEY_KILL_HIJACKER",
				info.kill_hijacker);
		PreferenceHelper.putBoolean(
				"PREFERENCE_KEY_ABOUT_SHOWTIP",
				info.personal_center_update);
		// 发送广播
		Intent intent = new Intent("action_receive_notify_push");
		intent.putExtra("intent_extra_showdot",
				info.personal_center_update);
		app.sendBroadcast(intent);
	}

	final HSApplication app;

}
