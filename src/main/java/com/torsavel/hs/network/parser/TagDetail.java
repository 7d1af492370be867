/*
 * Detail page for one tag: the tag with its counters, follow flag and share data, the tag's
 * stories as a counted list, and a footer bar.
 */
package com.torsavel.hs.network.parser;

import java.util.List;

import java.io.Serializable;

public class TagDetail implements Serializable {

	public TagEntity tag;
	public StoryListEntity story_list;
	public FooterBar footer_bar;

	public static class TagEntity implements Serializable {

		public String id;
		public String uid;
		public String name;
		public String image;

		public String create_time;
		public String update_time;
		public String story_count;
		public String follow_count;
		/**
		 * The tag's only primitive field, so it defaults to false when never set.
		 */
		public boolean followed;

		public String status;
		public Share share;

		public String weibo_share;
		public String share_text;
	}

	public static class StoryListEntity implements Serializable {
		public String count;
		public List<StoryInfo> rows;
	}
}
