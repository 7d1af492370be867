/*
 * A counted page of stories with a compact string form.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class StoryList implements Serializable{
	public String count;
	public List<StoryInfo> rows;
	@Override
	public String toString() {
		// Null values print as null, e.g. {count:null;rows:null}; otherwise rows uses the list's
		// own toString.
		return "{count:"+count+";rows:"+rows+"}";
	}

	
	
}
