/*
 * TypeToken subclass that captures List<SycBean> so Gson can build sync lists in parseSycList.
 */
package com.torsavel.hs;

import com.google.gson.reflect.TypeToken;
import com.torsavel.hs.network.parser.SycBean;

import java.util.List;

class SycBeanListToken extends TypeToken<List<SycBean>> {

	SycBeanListToken(HSApplication app) {
		this.app = app;
	}

	final HSApplication app;
}
