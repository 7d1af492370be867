package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class TagDetail$StoryListEntity implements Serializable {
	/**
	 * The total count arrives as a string, kept apart from rows.
	 */
	public String count;
	public List<StoryInfo> rows;
}
