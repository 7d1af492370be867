/*
 * Combined search response grouping the novel, users and tags sections, each its own
 * count-and-rows object.
 */
package com.torsavel.hs.network.vo;

public class SearchResult {
    private SearchNovel novel;
    private SearchUser users;
    private SearchTag tags;

    public SearchNovel getNovel() {
        return novel;
    }

    public SearchUser getUsers() {
        return users;
    }

    public SearchTag getTags() {
        return tags;
    }
}
