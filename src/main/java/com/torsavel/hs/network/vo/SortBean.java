/*
 * Category entry with name, cate_id exposed as getCateId, and image; Serializable with a derived
 * serialVersionUID.
 */
package com.torsavel.hs.network.vo;

import java.io.Serializable;

public class SortBean implements Serializable {
    private String name;
    private String cate_id;
    private String image;

    public String getName() {
        return name;
    }

    public String getCateId() {
        return cate_id;
    }

    public String getImage() {
        return image;
    }
}
