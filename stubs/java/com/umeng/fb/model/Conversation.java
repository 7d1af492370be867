// Stand-in for Umeng feedback's Conversation: user replies are recorded locally on sync
// (SharedPreferences "umeng_feedback", key "replies"), no network.
package com.umeng.fb.model;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {
    private final SharedPreferences store;
    private final List<Reply> unsent = new ArrayList<>();

    public Conversation(SharedPreferences store) {
        this.store = store;
    }

    public void addUserReply(String content) {
        unsent.add(new Reply(content, System.currentTimeMillis()));
    }

    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<>(unsent);
        unsent.clear();
        try {
            JSONArray replies = new JSONArray(store.getString("replies", "[]"));
            for (Reply reply : sent) {
                replies.put(new JSONObject().put("content", reply.content).put("created_at", reply.created_at));
            }
            store.edit().putString("replies", replies.toString()).apply();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSendUserReply(sent);
                // Developer replies are always empty here, where the SDK returns those it fetched
                // from the server.
                listener.onReceiveDevReply(Collections.<Reply>emptyList());
            }
        });
    }
}
