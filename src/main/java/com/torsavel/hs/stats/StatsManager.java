/*
 * Process-wide singleton that collects Events and triggers uploads: addEvent fills the shared
 * EventBuffer, and flush starts a FlushThread on the uploader built by init. Before init runs,
 * events only accumulate, since flush needs an uploader.
 */
package com.torsavel.hs.stats;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Buffers stats events and uploads them when enough are buffered and once a minute.
 */
public class StatsManager {

    /**
     * For example, the twentieth buffered event makes addEvent flush.
     */
    private static final int FLUSH_COUNT = 20;
    private static final long FLUSH_PERIOD_SECONDS = 60;

    private static final StatsManager instance = new StatsManager();

    final EventBuffer eventBuffer = new EventBuffer();

    private EventUploader uploader;

    private ScheduledExecutorService timer;

    public static StatsManager getInstance() {
        return instance;
    }

    /**
     * Each call swaps in a new uploader, so the latest url wins; the timer is created only on the
     * first call.
     */
    public synchronized void init(Context context, String url) {
        uploader = new EventUploader(context.getApplicationContext(), url, eventBuffer);
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "stats-flush");
                    // Daemon, so the timer thread does not keep the process alive.
                    thread.setDaemon(true);
                    return thread;
                }
            });
            final EventFlushTask waitTask = new EventFlushTask(this);
            // Fixed rate: the first tick comes 60 s after init, then one every 60 s; each tick
            // runs EventFlushTask before flush.
            timer.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    waitTask.run();
                    flush();
                }
            }, FLUSH_PERIOD_SECONDS, FLUSH_PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    public void addEvent(Event event) {
        eventBuffer.recordEvent(event);
        if (eventBuffer.eventCount() >= FLUSH_COUNT) {
            flush();
        }
    }

    void flush() {
        // Starts a new thread on each call; does nothing when the buffer is empty or init has not
        // run.
        if (uploader != null && eventBuffer.eventCount() > 0) {
            new FlushThread(uploader).start();
        }
    }
}
