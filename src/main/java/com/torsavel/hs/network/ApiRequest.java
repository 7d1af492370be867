/*
 * Sends one JSON API call through the shared Volley queue and turns the reply into a T for a
 * DataListener. get, post or postWithUrlParams add the common client parameters, build a
 * GzipJsonRequest through createGetRequest or createPostRequest, and queue it. Volley then calls
 * onResponse or onErrorResponse, which unwrap the error_code/data envelope, parse with GsonParser
 * and end in deliverData or notifyError. The URL, parameters and method of the last call are kept.
 * When the server answers with code 100097 inside an activity, a login runs and
 * TokenRefreshCallback replays the call with the new token through retryWithAccessToken. Replies
 * can also be saved under cacheKey and read back later by getCachedData.
 */
package com.torsavel.hs.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.DeviceIdHelper;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.ModeManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest<T> implements Response.ErrorListener, Response.Listener<JSONObject> {

	Context context;
	private Class<T> dataClass;
	private DataListener<T> listener;
	/**
	 * Seconds handed to GzipJsonRequest.setCacheDuration; 24 * 3600 gives 86400, and zero or less
	 * falls back to that same day in the create methods.
	 */
	private long cacheDuration = 24 * 3600L;
	/**
	 * Serves as the file name for persistResponse and getCachedData, the asset path for
	 * loadFromAssets, and the Volley tag of each request; when it is empty, none of these apply.
	 */
	private String cacheKey;
	private boolean shouldCache = true;
	private boolean shouldRetry = true;
	/**
	 * When true, onResponse writes the whole JSON reply to a file under cacheKey after delivering
	 * the data.
	 */
	private boolean persistResponse = false;
	/**
	 * Each send method records requestUrl, requestParams and httpMethod so that
	 * retryWithAccessToken can replay the call; httpMethod is 0 for GET and 1 for POST.
	 */
	private String requestUrl;
	private int httpMethod;
	private Map<String, String> requestParams;

	/**
	 * Holds the last request built by a create method; cancel() reaches only this one, so earlier
	 * requests from the same object keep running.
	 */
	private GzipJsonRequest currentRequest = null;

	public ApiRequest(Context context, Class<T> dataClazz, DataListener<T> listener) {
		this.context = context;
		this.dataClass = dataClazz;
		this.listener = listener;
	}

	protected Context getContext() {
		return context;
	}

	public void setCacheKey(String key) {
		this.cacheKey = key;
	}

	public String getCacheKey() {
		return this.cacheKey;
	}

	public void setCacheDuration(long duration) {
		this.cacheDuration = duration;
	}

	public final void setShouldRetry(boolean shouldRetry) {
		this.shouldRetry = shouldRetry;
	}

	public final void setShouldCache(boolean shouldCache) {
		this.shouldCache = shouldCache;
	}

	public final void setPersistResponse(boolean persist) {
		this.persistResponse = persist;
	}

	/**
	 * Builds a GET whose parameters go into the URL query. A cacheDuration of zero or less still
	 * caches; for example, setCacheDuration(0) results in 86400 seconds.
	 */
	protected GzipJsonRequest createGetRequest(String url, Map<String, String> getParams) {
		if (getParams == null) {
			currentRequest = new GzipJsonRequest(url, this, this);
		} else {
			currentRequest = new GzipJsonRequest(url, getParams, this, this);
		}
		currentRequest.setShouldCache(shouldCache);
		currentRequest.setShouldRetry(shouldRetry ? true : false);
		if (cacheDuration > 0) {
			currentRequest.setCacheDuration(cacheDuration);
		} else {
			// Set default cache if not
			currentRequest.setCacheDuration(86400L);
		}
		// The tag is set only for a non-empty key, so requests without a key carry no tag.
		if (!TextUtils.isEmpty(cacheKey)) {
			currentRequest.setTag(cacheKey);
		}

		return currentRequest;
	}

	/**
	 * Uses the same settings as createGetRequest, but method 1 sends postParams as a form-encoded
	 * body.
	 */
	protected GzipJsonRequest createPostRequest(String url, Map<String, String> postParams) {
		currentRequest = new GzipJsonRequest(1, url, postParams, this, this);
		currentRequest.setShouldCache(shouldCache);
		currentRequest.setShouldRetry(shouldRetry ? true : false);
		if (cacheDuration > 0) {
			currentRequest.setCacheDuration(cacheDuration);
		} else {
			// Set default cache if not
			currentRequest.setCacheDuration(86400L); // one day
		}
		if (!TextUtils.isEmpty(cacheKey)) {
			currentRequest.setTag(cacheKey);
		}
		return currentRequest;
	}

	/**
	 * 公共参数
	 */
	public static void addCommonParams(Context context, Map<String, String> params) {

		// Uses put, so caller values under these keys are replaced. app_uid is added only when a
		// stored user exists, and access_token only when the stored token is non-empty.
		params.put("app_key", "android_phone_client");
		User loginUser = UserPreferences.loadUser(context);
		if (loginUser != null) {
			params.put("app_uid", loginUser.getUid());
		}
		params.put("app_version", CommonUtils.getAppVersion(context));
		params.put("app_uuid", DeviceIdHelper.getInstance(context).getDeviceId2());
		params.put("channel", CommonUtils.getChannel(context));
		int theme = ModeManager.getCurMode();
		// Mode 1 maps to "black"; any other mode, for example 0, maps to "normal".
		params.put("theme", theme == 1 ? "black" : "normal");
		String token = UserPreferences.getUserToken(context);
		if (!TextUtils.isEmpty(token)) {
			params.put("access_token", token);
		}
	}

	/**
	 * Stores the caller's map before the common params are added. Because addCommonParams fills
	 * that same map when it is non-null, requestParams holds them too, and a retry overwrites them
	 * with fresh values.
	 */
	public void get(String url, Map<String, String> getParams) {
		requestUrl = url;
		requestParams = getParams;
		httpMethod = 0; // get方法
		if (getParams == null) {
			// A null map is replaced only locally, so requestParams stays null and
			// retryWithAccessToken creates its own map.
			getParams = new HashMap<>();
		}
		addCommonParams(context, getParams);
		RequestQueueManager.getInstance().with(getContext()).add(createGetRequest(url, getParams));
	}

	/***
	 * 
	 * @param postParams
	 *            WARNING: 不要为空
	 */
	public void post(String url, Map<String, String> postParams) {
		// The common params travel in the URL query. The body carries only the caller's params
		// plus app_key and sign.
		requestUrl = url;
		requestParams = postParams;
		httpMethod = 1;// post方法
		HashMap<String, String> param = new HashMap<String, String>();
		addCommonParams(context, param);
		String initStr = CommonUtils.buildQueryString(param, true);
		String descUrl = url + (url.indexOf("?") != -1 ? "&" : "?") + initStr;
		// The signature is taken over postParams as given, before app_key is added. Then app_key
		// and sign are put into the caller's own map, which is therefore changed.
		if(postParams != null && postParams.size()>0){
			String sig = CommonUtils.buildSign(postParams);
			postParams.put("app_key", "android_phone_client");
			postParams.put("sign", sig);
		}
		DebugLog.info("descUrl:" + descUrl +"&"+CommonUtils.buildQueryString(postParams, true));

		RequestQueueManager.getInstance().with(context).add(createPostRequest(descUrl, postParams));
	}

	public void postWithUrlParams(String url, Map<String, String> urlParams, Map<String, String> postParams) {
		// requestUrl already includes urlParams, so a replay through post() in
		// retryWithAccessToken keeps them.
		requestUrl = appendParams(url, urlParams);
		requestParams = postParams;
		httpMethod = 1;// post方法
		HashMap<String, String> param = new HashMap<String, String>();
		addCommonParams(context, param);
		String initStr = CommonUtils.buildQueryString(param, true);
		String descUrl = requestUrl + (requestUrl.indexOf("?") != -1 ? ("&") : ("?")) + initStr;
		if(postParams != null && postParams.size()>0){
			String sig = CommonUtils.buildSign(postParams);
			postParams.put("app_key", "android_phone_client");
			postParams.put("sign", sig);
		}
		RequestQueueManager.getInstance().with(context).add(createPostRequest(descUrl, postParams));
	}

	/**
	 * Does nothing when no request has been built yet.
	 */
	public void cancel() {
		if (currentRequest != null) {
			currentRequest.cancel();
		}
	}

	private static String appendParams(String url, Map<String, String> params) {
		String queryString = CommonUtils.buildQueryString(params, true);
		return url + (url.indexOf("?") != -1 ? "&" : "?") + queryString;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A reply with an HTTP status becomes type 1 with that status. Timeouts, lost connections
		// or a null error become type 2 with code 0.
		if (error != null && error.networkResponse != null) {
			notifyError(1, error.networkResponse.statusCode, null);
		} else {
			notifyError(2, 0, null);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		DebugLog.info("response:" + response.toString());
		if ("http://203.0.113.10/app/api/stats/device_info.json".equals(requestUrl)) {
			System.out.println();
		}
		try {
			// A missing error_code throws JSONException, which ends as type 2 in the outer catch.
			int statusCode = response.getInt("error_code");
			if (statusCode == 0) {
				Object data = null;
				try {
					data = response.get("data");
				} catch (JSONException e1) {

				}

				String dataString;
				// An object in data is parsed on its own, so T models the contents of data.
				if (data instanceof JSONObject) {
					dataString = data.toString();
				} else if (data instanceof JSONArray) {
					JSONArray dataArray = (JSONArray) data;
					// An empty array delivers null data instead of an error.
					if (TextUtils.isEmpty(dataArray.toString()) || "[]".equals(dataArray.toString())) {
						deliverData(null);
						return;
					} else {
						// A non-empty array makes the whole reply, envelope included, the parse
						// input, so T must then describe the envelope with its data field.
						dataString = response.toString();
					}
				} else {
					// A missing data key or a scalar value leads to type 3 below.
					dataString = null;
				}
				if (dataString != null) {
					GsonParser<T> gsonParser = new GsonParser<T>(dataClass);
					try {
						T retValue = gsonParser.parse(dataString);
						deliverData(retValue);
					} catch (IllegalStateException e) {
						notifyError(2, 0, null);
					} catch (Exception e) {
						// Any failure while parsing into T reports type 2 with code 0.
						notifyError(2, 0, null);
					}
					// deliver data first(maybe null), persist the json
					// response.
					if (persistResponse && !TextUtils.isEmpty(cacheKey)) {
						// The save runs even when parsing failed, as long as data was an object or
						// a non-empty array.
						FileUtils.savePage(cacheKey, response.toString().getBytes());
					}
				} else
					notifyError(3, 0, null);
			} else {
				// handle errors
				if (statusCode == 100097) {
					DebugLog.error("accessToken无效--模拟");
					// Only an activity context can start the login; its result reaches
					// TokenRefreshCallback, which replays this request or reports type 4. Any
					// other context reports type 5 with no message, and notifyError replaces that
					// with its default text.
					if (this.context instanceof BaseFragmentActivity) {
						DebugLog.error("accessToken无效--模拟--1-");
						BaseFragmentActivity fragmentActivity = ((BaseFragmentActivity) this.context);
						fragmentActivity.buildSsoHandler();
						AccountManager.loginWeibo(fragmentActivity, fragmentActivity.mSsoHandler, new TokenRefreshCallback(this));

					} else {
						DebugLog.error("accessToken无效--模拟--2-");
						notifyError(5, statusCode, null);
					}
				} else {
					// A missing error_msg throws JSONException, so the error becomes type 2
					// instead of type 5.
					notifyError(5, statusCode, response.getString("error_msg"));
				}
			}
		} catch (JSONException e) {
			notifyError(2, 0, null);
		}
	}

	/**
	 * Drops the old sign so that post() computes a new one, and puts in the stored token, or
	 * removes access_token when none is stored. It then resends with the same method and URL.
	 */
	void retryWithAccessToken(Context context) {
		String localToken = UserPreferences.getUserToken(context);
		if (requestParams == null) {
			requestParams = new HashMap<String, String>();
		}
		requestParams.remove("sign");
		if (!TextUtils.isEmpty(localToken)) {
			requestParams.put("access_token", localToken);
		} else {
			requestParams.remove("access_token");
		}
		if (httpMethod == 0) {
			get(requestUrl, requestParams);
		} else {
			post(requestUrl, requestParams);
		}
	}

	/**
	 * Selects data the same way onResponse does, but an empty array is parsed as part of the whole
	 * reply, and any parse failure just yields null.
	 */
	private T parseResponseData(JSONObject response) {
		T retValue = null;
		Object data = null;
		try {
			data = response.get("data");
		} catch (JSONException e1) {
		}
		String dataString;
		if (data instanceof JSONObject) {
			dataString = data.toString();
		} else if (data instanceof JSONArray) {
			dataString = response.toString();
		} else {
			dataString = null;
		}

		if (dataString != null) {
			GsonParser<T> gsonParser = new GsonParser<T>(dataClass);
			try {
				retValue = gsonParser.parse(dataString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return retValue;
	}

	/**
	 * Reads back what onResponse saved when persistResponse was set. Returns null when cacheKey is
	 * empty, the file is missing, or its text is not a JSON object.
	 */
	public T getCachedData() {
		T data = null;
		if (!TextUtils.isEmpty(cacheKey)) {
			byte[] bytes = FileUtils.readPage(cacheKey);
			if (bytes != null) {
				String content;
				try {
					content = new String(bytes, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					content = new String(bytes);
				}
				try {
					JSONObject jsonResponse = new JSONObject(content);
					data = parseResponseData(jsonResponse);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * Decodes the asset bytes as UTF-8 and parses them like a cached reply. Returns null on any
	 * read or JSON failure.
	 */
	public T loadFromAssets(Context context) {
		T data = null;
		if (!TextUtils.isEmpty(cacheKey)) {
			byte[] bytes = null;
			DataInputStream dis = null;
			try {
				InputStream inputStream = context.getResources().getAssets().open(cacheKey);
				dis = new DataInputStream(inputStream);
				bytes = new byte[dis.available()];
				dis.readFully(bytes);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (dis != null) {
					try {
						dis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (bytes != null) {
				String content;
				try {
					content = new String(bytes, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					content = new String(bytes);
				}
				try {
					JSONObject jsonResponse = new JSONObject(content);
					data = parseResponseData(jsonResponse);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * Passes the data, which may be null, to the listener together with this request; without a
	 * listener the result is dropped.
	 */
	protected void deliverData(T data) {
		if (listener != null) {
			listener.onDataChanged(data, this);
		}
	}

	/**
	 * Types 0 to 4 always get a fixed message and ignore the one passed in. Other types, such as
	 * 5, keep the passed message unless it is empty. Exceptions thrown by the listener are
	 * swallowed.
	 */
	protected void notifyError(int type, int code, String message) {
		if (listener != null) {
			try {
				switch (type) {
				case 0:
					message = "网络异常, 请检查手机设置";
					break;
				case 1:
					message = "网络异常, 请稍后重试";
					break;
				case 2:
					message = "数据异常, 请稍后重试";
					break;
				case 3:
					message = "暂无内容";
					break;
				case 4:
					if (code == -1) {
						message = "登录已失效,请重新登录";
					} else {
						message = "登录已失效,请重新登录";
					}
					break;
				default:
					if (TextUtils.isEmpty(message)) {
						message = "数据异常, 请稍后重试";
					}
					break;
				}
			} catch (Exception e) {
				message = "异常";
			}
			if (listener != null) {
				try {
					listener.onErrorHappened(type, code, message, this);
				} catch (Exception e2) {
					// 忽略回调中抛出的异常
				}
			}
		}
	}

}
