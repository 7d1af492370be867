/*
 * Detail view of one story: its author, counters kept as strings, the viewer's faved and liked
 * flags, and nested footer, album and share data.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class StoryDetail implements Serializable {
	public UserInfo user;
	public String share_txt;
	public String content_url;
	public String like_count;
	public String fav_count;
	public boolean faved;
	public boolean liked;
	public String title;
	public String story_id;
	public String type;
	public String weibo_share;
	public FooterBar footer_bar;
	public Album album;
	public Share share;
}
