/*
 * Combined search result: a SearchStory page plus tag, user and album lists; the lists start empty
 * while story_list starts null.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResult implements Serializable {

    public SearchStory story_list;
    public List<SearchTag> tags = new ArrayList<SearchTag>();
    public List<SearchUser> users = new ArrayList<SearchUser>();
    public List<SearchAlbum> albums = new ArrayList<SearchAlbum>();
}
