/*
 * Reply carrying the favourite count as a string; parse it before doing arithmetic.
 */
package com.torsavel.hs.network.vo;

public class FavResult {
    private String fav_count;

    public String getFavCount() {
        return fav_count;
    }
}
