/*
 * Page of like notifications. Each Like names the User who liked, a type string, dates, and a
 * story and a post, both of the nested Story type; getters return these fields as they are.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class NotifyLikes implements Serializable {

    public static class Like implements Serializable {

        public static class Story implements Serializable {

            public String title;
            public String cover;
            public String id;
            public String image;

            /**
             * Story exposes only title and id by getter; cover and image are read through the
             * public fields.
             */
            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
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

        public Story story;
        public User user;
        public String create_date;
        public String create_time;
        public String type;
        public Story post;

        public String getType() {
            return type;
        }

        public User getUser() {
            return user;
        }

        /**
         * getStory and getPost read separate fields; either is null when not set, and nothing here
         * chooses between them.
         */
        public Story getStory() {
            return story;
        }

        public Story getPost() {
            return post;
        }

        /**
         * Only create_date has a getter; create_time is read through its field.
         */
        public String getCreateDate() {
            return create_date;
        }
    }

    public List<Like> rows;
    public String count;

    public List<Like> getRows() {
        return rows;
    }

    public String getCount() {
        return count;
    }
}
