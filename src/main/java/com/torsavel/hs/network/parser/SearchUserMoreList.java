/*
 * Result shape for a paged user search: a count plus rows of users, each with a list of stories.
 * Nested objects store a reference to their owner through their constructors, so the tree can be
 * walked upward as well as down.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class SearchUserMoreList implements Serializable {
	public String count;
	public List<SearchMoreUser> rows;

	public static class SearchMoreUser implements Serializable {

		/**
		 * This back-reference is not transient, so serializing a user also writes the owning list
		 * and all its rows.
		 */
		final SearchUserMoreList searchUserMoreList;

		public SearchMoreUser(SearchUserMoreList searchUserMoreList) {
			this.searchUserMoreList = searchUserMoreList;
		}

		public String id;
		public String avatar;
		public String nickname;
		public String weibo_verified_type;
		public String description;

		public List<SearchMoreStory> story_list;
	

		public static class SearchMoreStory implements Serializable {

			/**
			 * Set once in the constructor. Serializing a story therefore also writes its user and
			 * that user's list.
			 */
			final SearchMoreUser searchMoreUser;

			public SearchMoreStory(SearchMoreUser searchMoreUser) {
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
	}

}
