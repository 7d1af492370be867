package com.torsavel.hs.network.parser;

import java.io.Serializable;

/**
 * Groups tag info, its story rows and footer bar; each may be null.
 */
public class TagDetail implements Serializable {

	public TagDetail$TagEntity tag;
	public TagDetail$StoryListEntity story_list;
	public FooterBar footer_bar;
}
