package com.torsavel.hs.view.widget.refresh;

import org.e.a.b_2.b_3;

/**
 * Runs when the fade ends. If a result arrived during the fade, the state is already idle and no
 * shake starts.
 */
final class RefreshStartCallback implements b_3 {
    private final RefreshHeaderView header;

    private RefreshStartCallback(RefreshHeaderView header) {
        this.header = header;
    }

    public static b_3 create(RefreshHeaderView header) {
        return new RefreshStartCallback(header);
    }

    @Override
    public void a() {
        // start shaking only while still refreshing
        if (header.refreshState == 2) {
            // The shake is also stored as currentAnimation, so cancelAnimations stops it even
            // after the set is cleared.
            header.currentAnimation = header.shakeAnimation.g();

            if (header.currentAnimation != null) {
                header.runningAnimations.add(header.currentAnimation);
            }

        }
    }
}
