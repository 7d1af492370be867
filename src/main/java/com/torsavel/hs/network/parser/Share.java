package com.torsavel.hs.network.parser;

import java.io.Serializable;

/**
 * Shared payload; every field starts null and nothing fills defaults.
 */
public class Share implements Serializable {
	public String title;
	public String text;
	public String image;
	public String link;

}
