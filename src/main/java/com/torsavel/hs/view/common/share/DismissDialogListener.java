package com.torsavel.hs.view.common.share;

/**
 * Callback handed to the hide chain. a() dismisses the owning dialog fragment.
 */
final class DismissDialogListener implements org.e.a.b_2.b_3 {

    private final ShareViewDialog owner;

    private DismissDialogListener(ShareViewDialog owner) {
        this.owner =owner;
    }

    public static org.e.a.b_2.b_3 create(ShareViewDialog owner) {
        return new DismissDialogListener(owner);
    }

    @Override
    public void a() {
        this.owner.dismiss();
    }
}
