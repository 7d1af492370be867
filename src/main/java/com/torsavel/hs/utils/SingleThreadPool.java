/*
 * Holds single-thread executors, so tasks given to executor run one at a time in the order they
 * were submitted.
 */
package com.torsavel.hs.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SingleThreadPool {
     static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
}
