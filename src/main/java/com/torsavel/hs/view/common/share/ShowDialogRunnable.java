/*
 * Slides the share dialog's root view up from one full height below its resting place to its
 * laid-out position. ShareViewDialog posts it from onCreateView, and it uses the same 438 ms
 * duration as the hide animation, with no stop callback.
 */
package com.torsavel.hs.view.common.share;

import android.view.View;

import org.view.animation.ViewAnimator;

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
        ViewAnimator.animate(new View[]{this.owner.binding.getRoot()})
                .translationY(height, 0)
                .duration(438L).
                start();
    }
}
