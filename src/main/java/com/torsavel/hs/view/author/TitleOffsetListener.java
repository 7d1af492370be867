/*
 * A listener created by the static factory is registered on an AppBarLayout. Each offset callback
 * then goes to the static AuthorTabHelper.updateTitleOffset together with the owner captured here.
 */
package com.torsavel.hs.view.author;

import android.support.design.widget.AppBarLayout;

/**
 * Forwards offsets to AuthorTabHelper.updateTitleOffset. verticalOffset is 0 when fully expanded and
 * negative while collapsing.
 */
final class TitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Holds a strong reference to the owner for as long as the AppBarLayout keeps this listener
     * registered.
     */
    private final AuthorTabHelper owner;

    private TitleOffsetListener(AuthorTabHelper owner) {
        this.owner = owner;
    }

    public static AppBarLayout.OnOffsetChangedListener create(AuthorTabHelper owner) {
        return new TitleOffsetListener(owner);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The AppBarLayout argument is passed through so the helper can compare the offset with
        // values such as getTotalScrollRange.
        AuthorTabHelper.updateTitleOffset(this.owner, appBarLayout, verticalOffset);
    }
}
