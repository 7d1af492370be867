/*
 * A page of SearchAlbum rows, with count held as a string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class SearchAlbumMoreList implements Serializable{
	
	public String count;
	public List<SearchAlbum> rows;

}
