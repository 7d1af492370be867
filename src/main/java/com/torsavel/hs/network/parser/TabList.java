/*
 * A list of tab categories, each an id and a name. The list starts empty rather than null.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabList implements Serializable {
	public List<TabCate> data = new ArrayList<TabCate>();

	public static class TabCate implements Serializable {
		public String id;
		public String tabs_name;
	}
}
