/*
 * Adds a set of push tags through the push agent's tag manager on whatever thread runs it, then
 * logs the returned status and JSON.
 */
package com.torsavel.hs.utils;

import android.util.Log;

import com.umeng.message.tag.TagManager;

class AddTagRunnable implements Runnable {
    final PushHelper pushManager;
    final String[] tags;

    AddTagRunnable(PushHelper pushHelper, String[] tagNames) {
        pushManager = pushHelper;
        tags = tagNames;
    }

    @Override
    public void run() {
        TagManager tagManager = pushManager.pushAgent.getTagManager();
        try {
            TagManager.Result add = tagManager.add(tags);
            Log.i(pushManager.tag, "addPushTag: result:" + add.status + ",msg:" + add.jsonString);
        } catch (Exception e) {
            // A failed add is retried: trackEvents starts a new thread that runs another
            // AddTagRunnable with the same tags.
            pushManager.trackEvents(tags);
            e.printStackTrace();
            Log.e(pushManager.tag, "addPushTag: error:" + Log.getStackTraceString(e));
        }

    }
}
