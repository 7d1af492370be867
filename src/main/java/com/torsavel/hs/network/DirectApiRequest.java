/*
 * A variant of ApiRequest whose onResponse parses the whole reply as T without reading error_code
 * or data, so every reply counts as success data.
 */
package com.torsavel.hs.network;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DirectApiRequest<T> extends ApiRequest<T> {

	/**
	 * Keeps its own copies of the constructor arguments, because dataClass and listener in
	 * ApiRequest are private.
	 */
	private Context context2;

	private Class<T> dataClass2;
	private DataListener<T> listener2;

	public DirectApiRequest(Context context, Class<T> dataClazz, DataListener<T> listener) {
		super(context, dataClazz, listener);
		this.context2 = context;
		this.dataClass2 = dataClazz;
		this.listener2 = listener;
	}

	@Override
	public void onResponse(JSONObject response) {
		String dataString = null;
		try {
			if (response instanceof JSONObject) {
				dataString = response.toString();
			} else if ((Object) response instanceof JSONArray) {
				JSONArray dataArray = (JSONArray) (Object) response;
				if (TextUtils.isEmpty(dataArray.toString()) || "[]".equals(dataArray.toString())) {
					deliverData(null);
					return;
				} else {
					dataString = response.toString();
				}
			}
		} catch (Exception e2) {
		}

		// A null response leaves dataString null and ends in type 3; a parse failure ends in type
		// 2. Nothing is written to the cache file here.
		if (dataString != null) {
			GsonParser<T> gsonParser = new GsonParser<T>(dataClass2);
			try {
				T retValue = gsonParser.parse(dataString);
				deliverData(retValue);
			} catch (IllegalStateException e) {
				notifyError(2, 0, null);
			} catch (Exception e) {
				notifyError(2, 0, null);
			}
		} else
			notifyError(3, 0, null);
	}
}
