/*
 * Pairs an int version with a download_url string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class EditorUpdate implements Serializable{
	public int version;
	public String download_url;
}
