/*
 * Footer settings: a show flag plus a menu list whose write_story entry carries a name and an
 * action string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class FooterBar implements Serializable {

	public static class MenuListEntity implements Serializable {
		public WriteStoryEntity write_story;

		public static class WriteStoryEntity implements Serializable {
			public String name;
			public String action;
		}
	}

	public MenuListEntity menu_list;
	public boolean show;


}
