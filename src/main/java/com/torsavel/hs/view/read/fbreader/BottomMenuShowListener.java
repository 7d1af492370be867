package com.torsavel.hs.view.read.fbreader;

import android.view.View;

/**
 * Callback whose a() makes the bottom menu's root view visible.
 */
final class BottomMenuShowListener implements org.e.a.b_2.a_2 {

    private final ReaderBottomMenu menu;

    private BottomMenuShowListener(ReaderBottomMenu menu) {
        this.menu = menu;
    }

    public static org.e.a.b_2.a_2 create(ReaderBottomMenu menu) {
        return new BottomMenuShowListener(menu);
    }

    @Override
    public void a() {
        this.menu.binding.getRoot().setVisibility(View.VISIBLE);
    }
}
