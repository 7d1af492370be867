/*
 * Describes an available app update, with its name, intro, download link, numeric version code and
 * update flags, read through a few getters.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class UpdateVersion implements Serializable {

	public String version_name;
	public String intro;
	public String download_link;
	public int version_code;
	public String apk_md5;
	public boolean force_update;
	public boolean hasNewVersion;

	public String getDownloadLink() {
		return download_link;
	}

	public String getIntro() {
		return intro;
	}

	public boolean getForceUpdate() {
		return force_update;
	}

	/**
	 * Converts the int code to text: 42 becomes "42", and an unset code gives "0".
	 */
	public String getVersionCode() {
		return String.valueOf(version_code);
	}
}
