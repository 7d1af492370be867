/*
 * Page of followers, each a Follwer with id, avatar, nickname, follow date and time and a verified
 * type; getters expose the common fields and count stays a string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class NotifyFollowers implements Serializable {

    public static class Follwer implements Serializable {

        public String id;
        public String avatar;
        public String nickname;
        public String follow_date;
        public String follow_time;
        public String weibo_verified_type;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Note the capital N: getNickName returns the nickname field.
         */
        public String getNickName() {
            return nickname;
        }

        public String getFollowDate() {
            return follow_date;
        }
    }

    public List<Follwer> rows;
    public String count;

    public List<Follwer> getRows() {
        return rows;
    }

    public String getCount() {
        return count;
    }
}
