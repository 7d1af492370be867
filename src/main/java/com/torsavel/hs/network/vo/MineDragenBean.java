/*
 * Page of items: a count string plus DragenInfo rows with image, title, link, content and the
 * nickname of a user inside a nested DragenUser. The nested user may be null, so
 * getUser().getNickname() needs a guard.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class MineDragenBean {
    /**
     * A string; parse it before doing arithmetic.
     */
    private String count;
    private List<DragenInfo> rows;

    public String getCount() {
        return count;
    }

    public List<DragenInfo> getRows() {
        return rows;
    }

    public static class DragenInfo {
        private String image;
        private String title;
        private String link;
        private DragenUser user;
        private String content;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public DragenUser getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public static class DragenUser {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
