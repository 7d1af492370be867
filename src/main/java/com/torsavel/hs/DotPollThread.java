/*
 * Sends one dot request and then sleeps 60 seconds, repeating until HSApplication.polling turns
 * false; an interrupt only cuts the sleep short.
 */
package com.torsavel.hs;

/**
 * 红点轮询线程
 */
class DotPollThread extends Thread {

	DotPollThread(HSApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		while (HSApplication.polling) {
			app.sendDotRequest();
			// 轮询区间，60秒
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
			}
		}
	}

	final HSApplication app;
}
