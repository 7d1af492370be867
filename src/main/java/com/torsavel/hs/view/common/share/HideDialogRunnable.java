package com.torsavel.hs.view.common.share;

import android.view.View;

import org.e.a.f_2;

/**
 * Height is read at run time. DismissDialogListener is attached, so the dialog is dismissed from
 * the chain rather than immediately.
 */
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
        int height = owner.binding.getRoot().getHeight();
        f_2.a(new View[]{
                owner.binding.getRoot()
        })
                .b(height)
                .a(438L)
                .a(DismissDialogListener.create(owner))
                .g();
    }
}
