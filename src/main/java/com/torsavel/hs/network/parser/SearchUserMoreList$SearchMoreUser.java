package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

/**
 * One user row with the stories attached to it.
 */
public class SearchUserMoreList$SearchMoreUser implements Serializable {

	final SearchUserMoreList searchUserMoreList;

	/**
	 * Holds the enclosing list, so serializing one user also writes the whole list it belongs to.
	 */
	public SearchUserMoreList$SearchMoreUser(SearchUserMoreList searchUserMoreList) {
		this.searchUserMoreList = searchUserMoreList;
	}

	public String id;
	public String avatar;
	public String nickname;
	public String weibo_verified_type;
	public String description;

	/**
	 * Stays null until assigned; no empty default is set.
	 */
	public List<SearchUserMoreList$SearchMoreUser$SearchMoreStory> story_list;
}
