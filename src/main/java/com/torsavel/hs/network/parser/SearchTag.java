/*
 * Search tag hit with an id, image and name.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class SearchTag implements Serializable {

    public String id;
    public String image;
    public String name;
}
