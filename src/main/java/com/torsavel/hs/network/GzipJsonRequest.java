/*
 * A Volley request that sends form-encoded parameters and returns the reply as a JSONObject,
 * inflating gzip bodies when the first two bytes match the gzip header. The GET constructors fold
 * the parameters into the URL, while the constructor that takes a method turns them into the body.
 * ApiRequest sets the retry policy and cache lifetime after construction, and parseNetworkResponse
 * stretches the server's cache entry to at least that lifetime.
 */
package com.torsavel.hs.network;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GzipJsonRequest extends JsonRequest<JSONObject> {

    @Override
    public String getBodyContentType() {
        // Matches the body built by buildQueryString, which is a URL-encoded query string rather
        // than JSON.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

	/**
	 * Every request of this class is queued at HIGH priority.
	 */
	private Request.Priority priority = Request.Priority.HIGH;

	public GzipJsonRequest(int method, String url, Map<String, String> param,
			Response.Listener<JSONObject> listener,
							   Response.ErrorListener errorListener) {
		// The default policy is a 30-second timeout, no retries and a backoff multiplier of 1.
		super(method, url, CommonUtils.buildQueryString(param, true), listener, errorListener);
		setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
	}

	public GzipJsonRequest(String url, Map<String, String> param,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// Parameters go into the URL and the body is null.
		this(Method.GET, buildUrl(url, param), null, listener, errorListener);
	}

	public GzipJsonRequest(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		this(Method.GET, url, null, listener, errorListener);
	}

	/**
	 * One retry after a timeout when true, none when false.
	 */
	public void setShouldRetry(boolean shouldRetry) {
		setRetryPolicy(new DefaultRetryPolicy(30000, shouldRetry ? 1 : 0, 1.0f));
	}

	/**
	 * How long (seconds) a response the server marked cacheable may still be served from the cache.
	 */
	public void setCacheDuration(long seconds) {
		cacheDuration = seconds;
	}

	private long cacheDuration;

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = decodeBody(response.data);
			Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
			// Only entries that the server headers made cacheable (softTtl above zero) are
			// extended. Their ttl becomes at least now plus cacheDuration; for example, 86400
			// seconds adds 86,400,000 ms, and a longer server ttl is kept.
			if (entry != null && entry.softTtl > 0) {
				entry.ttl = Math.max(entry.ttl, System.currentTimeMillis() + cacheDuration * 1000);
			}
			// An empty or non-JSON body, including one left empty after a decoding failure, makes
			// the JSONObject constructor throw, and the result becomes a ParseError.
			return Response.success(new JSONObject(json), entry);
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	private int readUnsignedShort(byte[] buffer) {
		// Reads the value big-endian: the first byte is high, and the second is masked so that it
		// stays unsigned.
		return buffer[0] << 8 | buffer[1] & 0xFF;
	}

	private String decodeBody(byte[] data) {
		byte[] head = new byte[2];
		head[0] = data[0];
		head[1] = data[1];
		// 0x1f8b：gzip 数据的头两个字节
		boolean zip = readUnsignedShort(head) == 8075;
		StringBuilder stringBuilder = new StringBuilder();
		try {
			InputStream inputStream = new ByteArrayInputStream(data);
			if (zip) {
				inputStream = new GZIPInputStream(inputStream);
			}
			// Lines are joined without their line breaks, which JSON parsing does not need; the
			// reader uses the platform default charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream), 1000);
			String line = reader.readLine();
			while (line != null) {
				stringBuilder.append(line);
				line = reader.readLine();
			}
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}

	/**
	 * The key is the hash of the full URL. Since ApiRequest puts the common params, access_token
	 * included, into the URL, a new token also means a new cache entry.
	 */
	@Override
	public String getCacheKey() {
		// one url one cache
		return String.valueOf(getUrl().hashCode());
	}

	@Override
	public Request.Priority getPriority() {
		return priority;
	}

	/**
	 * Appends with "&" when the URL already contains "?", and with "?" otherwise.
	 */
	private static String buildUrl(String url, Map<String, String> param) {
		String initStr = CommonUtils.buildQueryString(param, true);
		String descUrl = url + (url.indexOf("?") != -1 ? "&" : "?") + initStr;
		DebugLog.debug("url:" + url + (url.indexOf("?") != -1 ? "&" : "?") + initStr);
		return descUrl;
	}

}
