// Stand-in for the Sina Weibo SDK's AsyncWeiboRunner: answers the open-API calls the app makes
// (users/show, statuses/update) locally from the request, without network.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AsyncWeiboRunner {
    public AsyncWeiboRunner(Context context) {
    }

    /**
     * httpMethod is ignored, and any URL but the two handled in answer fails with 10014, where the
     * SDK sends every request to the server.
     */
    public void requestAsync(final String url, final WeiboParameters params, String httpMethod, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    response = answer(url, params);
                } catch (WeiboException e) {
                    listener.onWeiboException(e);
                    return;
                }
                listener.onComplete(response);
            }
        });
    }

    static String answer(String url, WeiboParameters params) {
        try {
            JSONObject reply = new JSONObject();
            if (url.endsWith("/users/show.json")) {
                String uid = params.get("uid");
                // The name is built from the uid, not read from an account.
                String name = "weibo_" + uid.substring(Math.max(0, uid.length() - 6));
                reply.put("id", Long.parseLong(uid)).put("idstr", uid).put("screen_name", name).put("name", name)
                        .put("gender", "n").put("profile_image_url", "").put("avatar_large", "").put("avatar_hd", "");
            } else if (url.endsWith("/statuses/update.json")) {
                reply.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()))
                        .put("id", System.currentTimeMillis()).put("text", params.get("status"));
            } else {
                reply.put("error", "unsupported api").put("error_code", 10014).put("request", url);
                throw new WeiboException(reply.toString());
            }
            return reply.toString();
        } catch (WeiboException e) {
            throw e;
        } catch (Exception e) {
            throw new WeiboException("{\"error\":\"" + e + "\",\"error_code\":10008}");
        }
    }
}
