/*
 * Wraps a list of tag strings under a single data field.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class StoryTagList implements Serializable{
	public List<String> data;

}
