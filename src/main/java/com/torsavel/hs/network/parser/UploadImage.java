/*
 * Holds a single image URL field and its getter.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class UploadImage implements Serializable {

	public String img_url;

	public String getImg_url() {
		return img_url;
	}
}
