// Stand-in for Umeng feedback's FeedbackAgent: conversation and user contact kept locally.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {
    private final SharedPreferences store;
    private UserInfo userInfo;

    public FeedbackAgent(Context context) {
        store = context.getApplicationContext().getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    public Conversation getDefaultConversation() {
        return new Conversation(store);
    }

    /** The contact stored by the last updateUserInfo, or null. */
    public UserInfo getUserInfo() {
        if (userInfo == null && store.contains("contact")) {
            try {
                JSONObject json = new JSONObject(store.getString("contact", "{}"));
                Map<String, String> contact = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    contact.put(key, json.getString(key));
                }
                userInfo = new UserInfo();
                userInfo.setContact(contact);
            } catch (Exception ignored) {
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /**
     * Only saves the contact to local preferences, whereas Umeng's FeedbackAgent sends it to its
     * feedback server.
     */
    public boolean updateUserInfo() {
        if (userInfo == null || userInfo.getContact() == null) {
            return false;
        }
        store.edit().putString("contact", new JSONObject(userInfo.getContact()).toString()).apply();
        return true;
    }
}
