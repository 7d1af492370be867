/*
 * Adds or removes one push tag for the device. Each call starts a new background thread and
 * reports whether the push service answered with the status "ok".
 */
package com.torsavel.lib.push;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

/**
 * Subscribes the device to push topics (the push service's tags), off the main thread.
 */
public class TopicSubscription {

    public interface SubscribeCallback {
        void onSubscribe(boolean success);
    }

    private final Context context;

    TopicSubscription(Context context) {
        // Only the application context is kept, so the worker thread does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public void subscribe(SubscribeCallback callback, String topic) {
        run(callback, topic, true);
    }

    public void unsubscribe(SubscribeCallback callback, String topic) {
        run(callback, topic, false);
    }

    private void run(final SubscribeCallback callback, final String topic, final boolean add) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    TagManager tags = PushAgent.getInstance(context).getTagManager();
                    TagManager.Result result = add ? tags.add(topic) : tags.delete(topic);
                    // Any status other than "ok", or any exception from the tag call, counts as a
                    // failure.
                    success = "ok".equals(result.status);
                } catch (Exception e) {
                    success = false;
                }
                // The callback runs on the worker thread, not on the main thread, and must not be
                // null.
                callback.onSubscribe(success);
            }
        }).start();
    }
}
