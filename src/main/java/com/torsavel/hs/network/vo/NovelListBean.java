/*
 * Novel list rows with id, title, intro, cover, chapter, word count and contract, plus lists of
 * category and tag names. Cate and Tags are separate classes with the same single name field.
 * There is no count field, so a total cannot be read from this bean.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class NovelListBean {
    private List<NovelList> rows;

    public List<NovelList> getRows() {
        return rows;
    }

    public static class NovelList {
        private String album_id;
        private String title;
        private String intro;
        private List<Cate> cate;
        private List<Tags> tags;
        private String cover;
        /**
         * chapter and word_count are strings; parse them before doing arithmetic.
         */
        private String chapter;
        private String word_count;
        private String contract;

        /**
         * getNovelId reads album_id; the getter name differs from the field, and the field name is
         * the one that matches the response key.
         */
        public String getNovelId() {
            return album_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public List<Cate> getCate() {
            return cate;
        }

        public List<Tags> getTags() {
            return tags;
        }

        public String getCover() {
            return cover;
        }

        public String getChapter() {
            return chapter;
        }

        public String getWordCount() {
            return word_count;
        }

        public String getContract() {
            return contract;
        }
    }

    public static class Cate {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Tags {
        private String name;

        public String getName() {
            return name;
        }
    }
}
