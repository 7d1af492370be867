package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabList implements Serializable {
	/**
	 * Starts empty, so an unassigned instance yields no tabs instead of null.
	 */
	public List<TabList$TabCate> data = new ArrayList<TabList$TabCate>();
}
