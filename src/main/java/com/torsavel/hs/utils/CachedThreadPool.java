/*
 * Holds one shared thread pool that hands each task straight to a thread instead of putting it in
 * a queue.
 */
package com.torsavel.hs.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class CachedThreadPool {
     /**
      * Threads beyond the processor count stop after 2 idle seconds, and with all 64 busy a new
      * task is rejected.
      */
     static ExecutorService executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
             64,
             2L, TimeUnit.SECONDS,
             new SynchronousQueue<Runnable>());
}
