/*
 * Slides the share dialog's root view down out of sight and then dismisses the dialog. It is
 * posted to the root view's message queue by ShareViewDialog.postHideAnimation.
 */
package com.torsavel.hs.view.common.share;

import android.view.View;

import org.view.animation.ViewAnimator;

final class HideDialogRunnable implements Runnable {

    private final ShareViewDialog owner;

    private HideDialogRunnable(ShareViewDialog owner) {
        this.owner = owner;
    }

    public static Runnable create(ShareViewDialog owner) {
        return new HideDialogRunnable(owner);
    }

    @Override
    public void run() {
        // The height is read when the runnable runs, not when it is posted. Translating by the
        // full height moves the bottom-anchored view just below its own bottom edge.
        int height = owner.binding.getRoot().getHeight();
        // The duration matches ShowDialogRunnable. Dismissal happens only in the onStop callback,
        // so the fragment stays alive until the animation ends.
        ViewAnimator.animate(new View[]{
                owner.binding.getRoot()
        })
                .translationY(height)
                .duration(438L)
                .onStop(DismissDialogListener.create(owner))
                .start();
    }
}
