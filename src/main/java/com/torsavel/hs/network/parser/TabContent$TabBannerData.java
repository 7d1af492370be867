/*
 * Wraps banner entries in a data list that starts empty rather than null.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabContent$TabBannerData implements Serializable {
	public List<BannerInfo> data = new ArrayList<BannerInfo>();
}
