/*
 * Banner entry pairing an image string with a link string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class BannerInfo implements Serializable {

    public String image;
    public String link;
}
