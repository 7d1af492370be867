/*
 * Forwards each log line of the Xiaomi push SDK, with its throwable when one is given, to
 * Android's debug log under the owning manager's TAG.
 */
package com.torsavel.hs.utils.xiaomi;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class XiaomiLogBridge implements LoggerInterface {
    final XiaomiPushManager manager;

    XiaomiLogBridge(XiaomiPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void log(String content, Throwable t) {
        Log.d(manager.TAG, content, t);
    }

    @Override
    public void log(String content) {
        Log.d(manager.TAG, content);
    }
}
