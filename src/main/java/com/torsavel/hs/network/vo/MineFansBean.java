/*
 * Fans page: a count string plus MineFansInfo rows, each with uid, nickname, avatar, description
 * and follow status.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class MineFansBean {
    private String count;
    private List<MineFansInfo> rows;

    public String getCount() {
        return count;
    }

    public List<MineFansInfo> getRows() {
        return rows;
    }

    public static class MineFansInfo {
        private String uid;
        private String nickname;
        private String avatar;
        private String description;
        /**
         * Boxed Boolean, unlike MineFollowInfo's primitive: it is null when the key is absent, and
         * unboxing it into a boolean then throws NullPointerException, so compare with
         * Boolean.TRUE.equals.
         */
        private Boolean follow_status;

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDescription() {
            return description;
        }

        public Boolean getFollowStatus() {
            return follow_status;
        }
    }
}
