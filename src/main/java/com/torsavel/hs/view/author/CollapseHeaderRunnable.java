package com.torsavel.hs.view.author;

/**
 * Defers AuthorTabHelper.collapseHeader for the given owner until run, for example via post.
 */
final class CollapseHeaderRunnable implements Runnable {

    private final AuthorTabHelper owner;

    private CollapseHeaderRunnable(AuthorTabHelper owner) {
        this.owner = owner;
    }

    public static Runnable create(AuthorTabHelper owner) {
        return new CollapseHeaderRunnable(owner);
    }

    @Override
    public void run() {
        AuthorTabHelper.collapseHeader(this.owner);
    }
}
