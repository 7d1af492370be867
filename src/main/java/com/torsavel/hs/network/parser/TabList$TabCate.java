package com.torsavel.hs.network.parser;

import java.io.Serializable;

/**
 * A single tab entry; both strings start null.
 */
public class TabList$TabCate implements Serializable {
	public String id;
	public String tabs_name;
}
