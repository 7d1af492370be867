/*
 * Runnable that ClickHook.hookFragment posts to the fragment's root view. When it runs, it passes
 * the fragment and its registered ids to hookFragmentViews, which looks up each id inside the
 * fragment's view.
 */
package com.torsavel.hs.utils.hook;

import android.support.v4.app.Fragment;

import java.util.Set;

final class FragmentHookTask implements Runnable {

    private final Fragment fragment;

    private final Set targets;

    private final ClickHook clickHook;

    private FragmentHookTask(final ClickHook clickHook, final Fragment fragment, final Set targets) {
        this.clickHook = clickHook;
        this.fragment = fragment;
        this.targets = targets;
    }

    public static Runnable create(final ClickHook clickHook, final Fragment fragment, final Set targets) {
        return new FragmentHookTask(clickHook, fragment, targets);
    }

    @Override
    public void run() {
        clickHook.hookFragmentViews(fragment, targets);
    }
}
