/*
 * Stop listener for the fade-in started in onUIRefreshBegin. If the header is still refreshing, it
 * starts the prebuilt shake, stores it as currentAnimation, and tracks it so cancelAnimations can
 * stop it.
 */
package com.torsavel.hs.view.widget.refresh;

import org.view.animation.AnimationListener.Stop;

final class RefreshStartCallback implements Stop {
    private final RefreshHeaderView header;

    private RefreshStartCallback(RefreshHeaderView header) {
        this.header = header;
    }

    public static Stop create(RefreshHeaderView header) {
        return new RefreshStartCallback(header);
    }

    @Override
    public void onStop() {
        // start shaking only while still refreshing
        if (header.refreshState == 2) {
            // A completion, error or reset during the fade has already set the state to 1, so no
            // shake starts.
            header.currentAnimation = header.shakeAnimation.start();

            if (header.currentAnimation != null) {
                header.runningAnimations.add(header.currentAnimation);
            }

        }
    }
}
