/*
 * One ranking list: its name and type plus RankBook rows with cover, title and id. The book id is
 * stored under id rather than album_id, so match it by that field.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class RankBean {
    private String name;
    private String type;
    private List<RankBook> rows;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<RankBook> getRows() {
        return rows;
    }

    public static class RankBook {
        private String book_cover;
        private String title;
        private String id;

        public String getBookCover() {
            return book_cover;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
