/*
 * Removes a user alias of type hs_user from the push agent on its own thread. It logs the ID on
 * success and only prints the stack trace on failure.
 */
package com.torsavel.hs.utils;

class RemoveAliasThread extends Thread {
    final PushHelper pushManager;
    final String alias;

    RemoveAliasThread(PushHelper pushHelper, String aliasName) {
        pushManager = pushHelper;
        alias = aliasName;
    }

    @Override
    public void run() {
        try {
            pushManager.pushAgent.removeAlias(alias, "hs_user");
            DebugLog.logDebug(pushManager.tag, "removeAlias: userID:" + alias);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
