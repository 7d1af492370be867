/*
 * Holds a tab's stories in a list that starts empty, plus an integer count.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabContent$TabStoryData implements Serializable {
	public List<StoryInfo> data = new ArrayList<StoryInfo>();
	/**
	 * Stored separately and never derived from the list's size.
	 */
	public int count;
}
