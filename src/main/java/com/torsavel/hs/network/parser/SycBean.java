/*
 * Pairs a story id with an integer version number.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class SycBean implements Serializable{
	public String story_id;
	public int version;
}
