/*
 * Preview data: an int type, a title, a closed string, and rows of content strings, with rows
 * starting as an empty list.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreViewBean implements Serializable{
	
	public static class Row implements Serializable{
		public String content;
	}
	
	public int type;
	public String title;
	public String closed;
	public List<Row> rows = new ArrayList<Row>();
}
