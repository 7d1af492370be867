/*
 * Holds the values used to share content. Each getter returns the raw field, which is null until
 * something assigns it.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class Share implements Serializable {
	public String title;
	public String text;
	public String image;
	public String link;
	public String album_id;
	public String share_text;

	public String getAlbumId() {
		return album_id;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getShareText() {
		return share_text;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}
}
