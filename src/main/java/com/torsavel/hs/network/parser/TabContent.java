/*
 * Groups a tab's banner images and its stories into one object.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class TabContent implements Serializable {
	public TabContent$TabBannerData imgs;
	public TabContent$TabStoryData storys;
}
