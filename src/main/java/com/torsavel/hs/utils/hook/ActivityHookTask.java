/*
 * Wraps an activity, its registered view ids and the shared ClickHook in a Runnable, so the
 * hooking can be posted and run later on the UI thread through hookActivityViews.
 */
package com.torsavel.hs.utils.hook;

import android.app.Activity;

import java.util.Set;

final class ActivityHookTask implements Runnable {

    private final Activity activity;

    /**
     * Raw Set taken from the registry for the activity's class name; it is null when that class
     * has no entry, and hookActivityViews then does nothing.
     */
    private final Set targets;

    private final ClickHook clickHook;

    private ActivityHookTask(final ClickHook clickHook, final Activity activity, final Set targets) {
        this.clickHook = clickHook;
        this.activity = activity;
        this.targets = targets;
    }

    public static Runnable create(final ClickHook clickHook, final Activity activity, final Set targets) {
        return new ActivityHookTask(clickHook, activity, targets);
    }

    @Override
    public void run() {
        clickHook.hookActivityViews(activity, targets);
    }
}
