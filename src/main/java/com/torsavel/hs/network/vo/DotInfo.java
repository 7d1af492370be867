/*
 * Groups two independent parts, the discover-page state and the enter-app image, either of which
 * may be null if absent. find_list is kept as raw Objects, so its entries are untyped and must be
 * checked or cast by the reader. enter_app_image has a setter, so it can be replaced or cleared
 * with null after filling.
 */
package com.torsavel.hs.network.vo;

import com.google.gson.JsonArray;

/**
 * data of /message/pull.json: the splash ad and the discover page entries.
 */
public class DotInfo {
    private FindPage find_page;
    private EnterAppImageBean enter_app_image;

    public FindPage getFind_page() {
        return find_page;
    }

    public EnterAppImageBean getEnter_app_image() {
        return enter_app_image;
    }

    public void setEnter_app_image(EnterAppImageBean enter_app_image) {
        this.enter_app_image = enter_app_image;
    }

    public static class FindPage {
        private java.util.List<Object> find_list;
        /**
         * Primitive, so a missing key reads as false.
         */
        private boolean have_update;

        public java.util.List<Object> getFindList() {
            return find_list;
        }

        public boolean getHave_update() {
            return have_update;
        }
    }

    public static class EnterAppImageBean {
        private String image;
        private String link;
        /**
         * An int; 0 when the key is absent.
         */
        private int duration;
        private long start_time;
        private long end_time;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public int getDuration() {
            return duration;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
