/*
 * Runnable holding a WebviewActivity that calls WebviewActivity.access$2300 on it when run;
 * instances come from create.
 */
package com.torsavel.hs.view.web;

final class WebRefreshRunnable implements Runnable {

	private final WebviewActivity activity;

	private WebRefreshRunnable(WebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WebviewActivity.access$2300(activity);
	}

	static Runnable create(WebviewActivity activity) {
		return new WebRefreshRunnable(activity);
	}
}
