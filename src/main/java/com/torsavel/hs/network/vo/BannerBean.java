/*
 * Image entry with a link, reused as the picture element in HomeNovelBean and MinePostBean lists;
 * only image can be changed after filling.
 */
package com.torsavel.hs.network.vo;

public class BannerBean {
    private String image;
    private String origin;
    private String square;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOrigin() {
        return origin;
    }

    public String getSquare() {
        return square;
    }

    public String getLink() {
        return link;
    }
}
