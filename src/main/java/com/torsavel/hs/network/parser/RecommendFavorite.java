/*
 * Recommendation block with a name, whose items hold a FavoriteList of recommended cards and an
 * imgs wrapper around a list of BannerInfo.
 */
package com.torsavel.hs.network.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendFavorite implements Serializable {

    public static class RecommendEntity implements Serializable {

        public FavoriteList recommend_items;

        /**
         * Gson's SerializedName fixes the JSON key as imgs, the same as the field name.
         */
        @SerializedName("imgs")
        public BannerImgEntity imgs;

        public static class BannerImgEntity implements Serializable {

            @SerializedName("data")
            public List<BannerInfo> data;
        }
    }

    public String name;
    public RecommendEntity items;
}
