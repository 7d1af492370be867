/*
 * Applies the server's push settings to the push client of the AccountManager context. A null
 * reply or an error changes nothing.
 */
package com.torsavel.hs.account;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.PushSetting;
import com.torsavel.hs.utils.ClientProxy;

final class PushSettingListener implements DataListener<PushSetting> {

	@Override
	public void onDataChanged(PushSetting data, ApiRequest<PushSetting> request) {
		applyPushSettings(data, request);
	}

	public void applyPushSettings(PushSetting data, ApiRequest<PushSetting> request) {
		if (data != null) {
			// The flags go in this order: daily story, follow, like, comment. Each sub-setting
			// must be present in the reply.
			ClientProxy.getClient(AccountManager.getInstance().getContext())
				.setPermissions(data.daily_story.enable, data.follow.enable, data.like.enable, data.comment.enable);
		}
	}

	@Override
	public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<PushSetting> request) {}
}
