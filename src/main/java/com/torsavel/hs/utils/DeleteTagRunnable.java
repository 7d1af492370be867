/*
 * Removes a set of push tags through the push agent's tag manager on whatever thread runs it, then
 * logs the returned status and message.
 */
package com.torsavel.hs.utils;

import android.util.Log;

import com.umeng.message.tag.TagManager;

class DeleteTagRunnable implements Runnable {
    final PushHelper pushManager;
    final String[] tags;

    DeleteTagRunnable(PushHelper pushHelper, String[] tagNames) {
        pushManager = pushHelper;
        tags = tagNames;
    }

    @Override
    public void run() {
        TagManager tagManager = pushManager.pushAgent.getTagManager();
        try {
            // A failed delete is only logged and is not retried.
            TagManager.Result result = tagManager.delete(tags);
            Log.i(pushManager.tag, "deleteTag: result:" + result.status + ",msg:" + result.jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(pushManager.tag, "deleteTag: error:" + Log.getStackTraceString(e));
        }
    }
}
