package com.torsavel.hs.view.author;

import android.support.design.widget.AppBarLayout;

/**
 * Forwards offsets to AuthorView.updateTitleOffset. verticalOffset is 0 when fully expanded and
 * negative while collapsing.
 */
final class TitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final AuthorView owner;

    private TitleOffsetListener(AuthorView owner) {
        this.owner = owner;
    }

    public static AppBarLayout.OnOffsetChangedListener create(AuthorView owner) {
        return new TitleOffsetListener(owner);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AuthorView.updateTitleOffset(this.owner, appBarLayout, verticalOffset);
    }
}
