/*
 * Post state with collect and liked flags; both have setters so they can be flipped in place
 * without a new response.
 */
package com.torsavel.hs.network.vo;

public class PostInfo {
    private boolean collect;
    private boolean liked;

    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
