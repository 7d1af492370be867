/*
 * A Runnable that, when run, reads the event count of its owner's buffer.
 */
package com.torsavel.hs.stats;

class EventFlushTask implements Runnable {
    final StatsManager holder;

    EventFlushTask(StatsManager statsManager) {
        this.holder = statsManager;
    }

    @Override
    public void run() {
        this.holder.eventBuffer.eventCount();
    }

}
