/*
 * Groups one album with its story list, owner profile, share data and share text, plus the isself
 * flag; the nested User holds the owner's name, avatar, uid and description.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class AlbumDetail implements Serializable {

    public Album album;
    public StoryList story_lists;
    public User user;
    public Share share;
    public String share_txt;
    public boolean isself;

    public static class User implements Serializable {

        public String nickname;
        public String avatar;
        public String uid;
        public String description;
    }
}
