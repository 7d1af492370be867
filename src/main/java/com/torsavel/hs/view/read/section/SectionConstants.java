package com.torsavel.hs.view.read.section;

/**
 * Values shared by the album section screen.
 */
public final class SectionConstants {

    /** 目录排序 */
    public static final class SortOrder {
        public static String asc() {
            return "asc";
        }

        public static String desc() {
            return "desc";
        }
    }
}
