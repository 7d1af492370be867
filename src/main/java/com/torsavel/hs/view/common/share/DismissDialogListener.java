package com.torsavel.hs.view.common.share;

/**
 * Callback handed to the hide chain. onStop() dismisses the owning dialog fragment.
 */
final class DismissDialogListener implements org.view.animation.AnimationListener.Stop {

    private final ShareViewDialog owner;

    private DismissDialogListener(ShareViewDialog owner) {
        this.owner =owner;
    }

    public static org.view.animation.AnimationListener.Stop create(ShareViewDialog owner) {
        return new DismissDialogListener(owner);
    }

    @Override
    public void onStop() {
        this.owner.dismiss();
    }
}
