/*
 * Animation start callback for the bottom menu. ReaderBottomMenu.access$2100 passes it to the
 * slide-in animation, so the root that init left GONE becomes visible as the slide begins.
 */
package com.torsavel.hs.view.read.fbreader;

import android.view.View;

/**
 * Callback whose onStart() makes the bottom menu's root view visible.
 */
final class BottomMenuShowListener implements org.view.animation.AnimationListener.Start {

    private final ReaderBottomMenu menu;

    private BottomMenuShowListener(ReaderBottomMenu menu) {
        this.menu = menu;
    }

    public static org.view.animation.AnimationListener.Start create(ReaderBottomMenu menu) {
        return new BottomMenuShowListener(menu);
    }

    @Override
    public void onStart() {
        this.menu.binding.getRoot().setVisibility(View.VISIBLE);
    }
}
