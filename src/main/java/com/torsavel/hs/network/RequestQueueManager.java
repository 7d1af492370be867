/*
 * Hands out one lazily created Volley RequestQueue for the whole process.
 */
package com.torsavel.hs.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the old request layer.
 */
public class RequestQueueManager {
    private static final RequestQueueManager instance = new RequestQueueManager();
    private RequestQueue queue;

    public static RequestQueueManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two first callers cannot create two queues. The queue is built from the
     * application context, so it outlives the caller's context.
     */
    public synchronized RequestQueue with(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
