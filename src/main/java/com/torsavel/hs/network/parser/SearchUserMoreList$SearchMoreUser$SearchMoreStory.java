package com.torsavel.hs.network.parser;

import java.io.Serializable;

/**
 * Story entry inside a user row. Every field, counts and times included, is kept as a string.
 */
public class SearchUserMoreList$SearchMoreUser$SearchMoreStory implements Serializable {

	final SearchUserMoreList$SearchMoreUser searchMoreUser;

	/**
	 * Holds its owning user in a non-transient field, so serializing a story also writes that user
	 * and everything it links to.
	 */
	public SearchUserMoreList$SearchMoreUser$SearchMoreStory(SearchUserMoreList$SearchMoreUser searchMoreUser) {
		this.searchMoreUser = searchMoreUser;
	}

	public String id;
	public String summary;
	public String uid;
	public String topic;
	public String type;
	public String status;
	public String create_time;
	public String update_time;
	public String image;
	public String title;
	public String content_update_time;
	public String cate_id;
	public String read_count;
	public String recent_read_count;
	public String cover;
	public String editor_author;
	public String pub_time;
	public String source;// 出处
	public String object_id;// 卡片收藏用的标识
	public String closed;
	public String checked;

}
