/*
 * A list of albums that starts empty, with an integer count kept separately.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserAlbum implements Serializable {
	public List<Album> rows = new ArrayList<Album>();

	public int count;

}
