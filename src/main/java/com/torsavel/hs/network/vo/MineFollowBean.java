/*
 * Follow list page with the same shape as MineFansBean: a count string plus MineFollowInfo rows
 * with uid, nickname, avatar, description and follow status.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class MineFollowBean {
    private String count;
    private List<MineFollowInfo> rows;

    public String getCount() {
        return count;
    }

    public List<MineFollowInfo> getRows() {
        return rows;
    }

    public static class MineFollowInfo {
        private String uid;
        private String nickname;
        private String avatar;
        private String description;
        /**
         * Primitive boolean, so a missing key reads as false rather than null, unlike
         * MineFansInfo.
         */
        private boolean follow_status;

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

        public boolean getFollowStatus() {
            return follow_status;
        }
    }
}
