/*
 * Page of an author's activity feed: count plus rows of Dynamic entries, each with a name, a type
 * string and a Data payload. Data holds every field any entry might carry (title, album, post,
 * nickname, content, uid), so fields absent from a row stay null and must be checked before use.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class AuthorDynamic {
    /**
     * Read from the response, not derived from rows, so it can differ from rows.size().
     */
    private int count;
    private List<Dynamic> rows;

    public int getCount() {
        return count;
    }

    public List<Dynamic> getRows() {
        return rows;
    }

    public static class Dynamic {
        private String name;
        private String type;
        private Data data;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            private String title;
            /**
             * May be null when absent, so check before reading album_title or album_id.
             */
            private Album album;
            /**
             * Data.getPostId reads this top-level post_id, while Post.getPostId reads the nested
             * one; pick the getter that matches where the id sits in the row.
             */
            private String post_id;
            /**
             * May be null when the row has no nested post; guard before calling getTitle or
             * getPostId on it.
             */
            private Post post;
            private String nickname;
            private String content;
            private String uid;

            public String getTitle() {
                return title;
            }

            public Album getAlbum() {
                return album;
            }

            public String getPostId() {
                return post_id;
            }

            public Post getPost() {
                return post;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getUid() {
                return uid;
            }

            public static class Album {
                private String album_title;
                private String album_id;

                public String getAlbumTitle() {
                    return album_title;
                }

                public String getAlbumId() {
                    return album_id;
                }
            }

            public static class Post {
                private String title;
                private String post_id;

                public String getTitle() {
                    return title;
                }

                public String getPostId() {
                    return post_id;
                }
            }
        }
    }
}
