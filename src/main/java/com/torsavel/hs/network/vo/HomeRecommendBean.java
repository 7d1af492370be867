/*
 * Home recommend response: a banner list of BannerBean and a recommend_novel list of HomeRecommend
 * books. HomeRecommend uses HomeNovelBean's NovelUser and LastChapter for its author and last
 * chapter, so edits to those nested classes affect this bean too.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class HomeRecommendBean {
    private List<BannerBean> banner;
    private List<HomeRecommend> recommend_novel;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<HomeRecommend> getRecommendNovel() {
        return recommend_novel;
    }

    public static class HomeRecommend {
        private String cover;
        private HomeNovelBean.HomeNovel.NovelUser user;
        /**
         * fav_count and read_count are strings; parse them before arithmetic.
         */
        private String fav_count;
        private String read_count;
        private String title;
        private String intro;
        private String album_id;
        /**
         * False both when the key is absent and when the response sends false.
         */
        private boolean fav_status;
        private HomeNovelBean.HomeNovel.LastChapter last_chapter;

        public String getCover() {
            return cover;
        }

        public HomeNovelBean.HomeNovel.NovelUser getUser() {
            return user;
        }

        public String getFavCount() {
            return fav_count;
        }

        public String getReadCount() {
            return read_count;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getAlbumId() {
            return album_id;
        }

        public boolean getFavStatus() {
            return fav_status;
        }

        public HomeNovelBean.HomeNovel.LastChapter getLastChapter() {
            return last_chapter;
        }
    }
}
