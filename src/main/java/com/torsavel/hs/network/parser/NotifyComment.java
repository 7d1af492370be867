/*
 * Page of comment notifications. Each Comment holds the commenting User, its text, id, dates, a
 * can_delete flag, the story and post it relates to, and an optional ParentComment whose user
 * field names who wrote that comment. Getters return the fields unchanged, and count is kept as a
 * string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class NotifyComment implements Serializable {

    public static class Comment implements Serializable {

        public static class Story implements Serializable {

            public String title;
            public String cover;
            public String id;
            public String image;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }
        }

        public static class User implements Serializable {

            public String id;
            public String avatar;
            public String nickname;
            public String weibo_verified_type;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * story and post share the nested Story type, so both carry title, cover, id and image.
         */
        public Story story;
        public User user;
        public String content;
        public String id;
        public String create_date;
        public String create_time;
        public String parent_id;
        public boolean can_delete;
        public Story post;
        public ParentComment parent_comment;

        /**
         * The comment this one replies to; null for a top-level comment.
         */
        public static class ParentComment implements Serializable {
            public User user;

            public User getUser() {
                return user;
            }
        }

        /**
         * Returns post, not story; no getter here exposes the story field, which is read directly.
         */
        public Story getPost() {
            return post;
        }

        public User getUser() {
            return user;
        }

        public ParentComment getParentComment() {
            return parent_comment;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        /**
         * Only create_date has a getter; create_time and parent_id are read through the public
         * fields.
         */
        public String getCreateDate() {
            return create_date;
        }

        /**
         * Returns the primitive flag, so a comment whose can_delete was never set reads false.
         */
        public boolean getCanDelete() {
            return can_delete;
        }
    }

    public List<Comment> rows;
    public String count;

    public List<Comment> getRows() {
        return rows;
    }

    public String getCount() {
        return count;
    }
}
