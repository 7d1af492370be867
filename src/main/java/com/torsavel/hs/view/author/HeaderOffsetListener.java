package com.torsavel.hs.view.author;

import android.support.design.widget.AppBarLayout;

/**
 * Forwards every AppBarLayout offset change to AuthorView.updateHeaderOffset. It holds the owner
 * strongly while it is registered.
 */
final class HeaderOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final AuthorView owner;

    private HeaderOffsetListener(AuthorView owner) {
        this.owner = owner;
    }

    public static AppBarLayout.OnOffsetChangedListener create(AuthorView owner) {
        return new HeaderOffsetListener(owner);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AuthorView.updateHeaderOffset(this.owner, appBarLayout, verticalOffset);
    }
}
