/*
 * One story record used for both server data and local storage. Remote fields are mostly strings,
 * while the fields after the local database marker are ints and booleans for the on-device copy.
 * It nests itself through story_list and links an author, an album and tags.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class StoryInfo implements Serializable {

	public String id;
	public String story_id;
	public String intro;// story简介
	public String comment_count;// 评论总数
	public String cover;
	public String end_time;
	public String fav_count;
	public String like_count;
	public String start_time;
	public String title;
	public String book_name;
	public String artist;
	/**
	 * Has the same type as the enclosing record, so a story can hold child stories to any depth.
	 */
	public List<StoryInfo> story_list;
	public Album album;
	public String read_count;
	public String recent_read_count;

	public String topic;
	public String create_time;
	public String update_time;
	public String status;
	public String uid;
	public String type;
	public String summary;
	public String content_url;
	public String image;
	public String content;
	
	public String fav_date;
	public UserInfo user;
	public String like_date;
	
	
	public String contract;//这个字段理论上是不能为null，
	public String like_time;
	public String fav_time;
	public String create_date;
	public boolean show_icon;
	public List<SearchTag> tags;
	public String admin_name;
	public boolean syncWeibo;//短故事转发微博；
	public String review;
	public boolean editable;
	public String collection_tags;
	public String strTags;

	public String defaultKVValues;
	public String albumId;

	
	//以下为本地数据库相关数据
	public  int sqliteId;
	public  int toPublish;
	public  String userId;
	/**
	 * Starts false on every new instance.
	 */
	public  boolean read=false;
	public  int updatetime;
	public  int local;
	public  int version;
	public  int delFlat;
	public  boolean isTextSurplus; //本地是否有文字剩余需要保存
	
}
