package com.torsavel.hs.view.author;

import android.support.design.widget.AppBarLayout;

/**
 * Forwards every AppBarLayout offset change to AuthorTabHelper.updateHeaderOffset. It holds the owner
 * strongly while it is registered.
 */
final class HeaderOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final AuthorTabHelper owner;

    private HeaderOffsetListener(AuthorTabHelper owner) {
        this.owner = owner;
    }

    public static AppBarLayout.OnOffsetChangedListener create(AuthorTabHelper owner) {
        return new HeaderOffsetListener(owner);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AuthorTabHelper.updateHeaderOffset(this.owner, appBarLayout, verticalOffset);
    }
}
