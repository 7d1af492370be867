/*
 * Runs the editor update check and then starts dot polling, so polling begins only after the check
 * returns.
 */
package com.torsavel.hs;

import com.torsavel.hs.utils.EditorUpdater;

class InitThread extends Thread {

	InitThread(HSApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		EditorUpdater.getInstance().checkUpdate(HSApplication.appContext);
		// 启动轮询
		app.startDotPolling();
	}

	final HSApplication app;

}
