package com.torsavel.hs.view.common.share;

import android.view.View;

import org.e.a.f_2;

/**
 * Runs after layout, so getHeight is the measured root height. That height and 0 go to the chain
 * built on the root.
 */
final class ShowDialogRunnable implements Runnable {

    private final ShareViewDialog owner;

    private ShowDialogRunnable(ShareViewDialog owner) {
        this.owner = owner;
    }

    public static Runnable create(ShareViewDialog owner) {
        return new ShowDialogRunnable(owner);
    }

    @Override
    public void run() {
        int height = this.owner.binding.getRoot().getHeight();
        f_2.a(new View[]{this.owner.binding.getRoot()})
                .b(height, 0)
                .a(438L).
                g();
    }
}
