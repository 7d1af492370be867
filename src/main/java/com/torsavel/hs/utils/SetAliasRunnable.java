/*
 * Binds a user ID as a push alias of type hs_user and logs it; PushHelper posts this runnable to
 * the main looper.
 */
package com.torsavel.hs.utils;

class SetAliasRunnable implements Runnable {
    final PushHelper pushManager;
    final String alias;

    SetAliasRunnable(PushHelper pushHelper, String aliasName) {
        pushManager = pushHelper;
        alias = aliasName;
    }

    @Override
    public void run() {
        pushManager.pushAgent.setAlias(alias, "hs_user");
        DebugLog.logDebug(pushManager.tag, "setAlias: userID:" + alias);
    }
}
