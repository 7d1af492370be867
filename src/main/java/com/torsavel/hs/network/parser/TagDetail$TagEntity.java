package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class TagDetail$TagEntity implements Serializable {

	public String id;
	public String uid;
	public String name;
	public String image;

	public String create_time;
	public String update_time;
	public String story_count;
	public String follow_count;
	/**
	 * Primitive, so an absent value reads false; counts above stay strings.
	 */
	public boolean followed;

	public String status;
	public Share share;

	public String weibo_share;
	public String share_text;
}
