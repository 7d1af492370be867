/*
 * Page of official messages: each Message holds a sender User with id, avatar and nickname, the
 * content, an id and creation date and time; count is a string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class OfficialMessage implements Serializable {

    public static class Message implements Serializable {

        public static class User implements Serializable {

            public String id;
            public String avatar;
            public String nickname;
        }

        public User user;
        public String content;
        public String create_date;
        public String id;
        public String create_time;
    }

    public List<Message> rows;
    public String count;
}
