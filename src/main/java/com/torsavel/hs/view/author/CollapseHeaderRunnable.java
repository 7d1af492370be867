package com.torsavel.hs.view.author;

/**
 * Defers AuthorView.collapseHeader for the given owner until run, for example via post.
 */
final class CollapseHeaderRunnable implements Runnable {

    private final AuthorView owner;

    private CollapseHeaderRunnable(AuthorView owner) {
        this.owner = owner;
    }

    public static Runnable create(AuthorView owner) {
        return new CollapseHeaderRunnable(owner);
    }

    @Override
    public void run() {
        AuthorView.collapseHeader(this.owner);
    }
}
