/*
 * Share subtype adding weibo, modeIndex, share_txt and storyId strings.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class RelayShare extends Share implements Serializable {
	public String weibo;
	public String modeIndex;
	public String share_txt;
	public String storyId;
}
