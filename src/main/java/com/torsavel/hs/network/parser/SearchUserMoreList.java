package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

/**
 * Paged result: the total count arrives as a string, next to its rows.
 */
public class SearchUserMoreList implements Serializable {
	public String count;
	public List<SearchUserMoreList$SearchMoreUser> rows;
}
