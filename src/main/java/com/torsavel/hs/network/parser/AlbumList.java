/*
 * A count and a list of Album rows; rows is null until assigned.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class AlbumList implements Serializable {

    public int count;
    public List<Album> rows;
}
