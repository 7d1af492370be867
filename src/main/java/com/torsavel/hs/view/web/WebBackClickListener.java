/*
 * Click listener holding a WebviewActivity that passes each click, with its view, to
 * WebviewActivity.access$2400; instances come from create.
 */
package com.torsavel.hs.view.web;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {

	private final WebviewActivity activity;

	private WebBackClickListener(WebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WebviewActivity.access$2400(activity, v);
	}

	static View.OnClickListener create(WebviewActivity activity) {
		return new WebBackClickListener(activity);
	}
}
