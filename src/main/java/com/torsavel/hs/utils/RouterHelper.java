/*
 * Turns a URL string into navigation. Links in the app's own scheme are matched by path prefix,
 * and each match starts a specific activity with extras in a Bundle. Plain http or https links
 * open the in-app webview, and any other non-empty string is ignored. isBaseHost separately tells
 * whether a URL is http(s) on the same host as the API base URL. All URL constants are built once
 * from ApiClient.getBaseUrl() when the class loads.
 */
package com.torsavel.hs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.web.WebviewActivity;
import com.torsavel.hs.view.web.post.PostActivity;
import com.torsavel.hs.view.web.replyList.ReplyActivity;
import com.torsavel.hs.view.write.forum.ForumActivity;

import java.net.URI;
import java.util.Map;

public class RouterHelper {

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    public static final String APP_SCHEME = "hsvread://";

    public static final String WEBVIEW_PATH = "webview/";
    public static final String BROWSER_PATH = "browser/";
    public static final String TAG_PATH = "tag/";
    public static final String AUTHOR_PATH = "author";
    public static final String NOTIFY_CENTER_PATH = "notify_center/";

    public static final String ALBUM_SECTION_PATH = "album_section";
    public static final String REPLY_PATH = "reply?";
    public static final String POST_PATH = "post";
    public static final String WRITER_PATH = "writer";
    public static final String FOLLOWERS_PATH = "followers";
    public static final String LIKES_PATH = "likes";
    public static final String COMMENTS_PATH = "comments";
    public static final String OFFICIAL_MESSAGES_PATH = "official_messages";


    /**
     * Evaluated once during class initialization, so the constants below keep whatever base URL
     * was current then.
     */
    private static final String BASE_URL = ApiClient.getBaseUrl();
    public static final String USER_REPORT_URL = BASE_URL + "report/user_report.html";
    public static final String FORUM_DETAIL_URL = BASE_URL + "/html/post/forum_detail?album_id=";
    public static final String OFFICIAL_LIST_URL = BASE_URL + "/message/official_list.html";
    public static final String AGREEMENT_URL =BASE_URL + "user/agreement.html";

    public static void routeUri(Context context, String url ,@Nullable Bundle bundle){
	    // Lets the app-scheme branches below put extras without null checks. A bundle passed in by
	    // the caller is modified in place.
	    if(bundle ==null){
		    bundle = new Bundle();
	    }
        if (!TextUtils.isEmpty(url)) {
            LogUtils.i((Object) ("RouterHelper -> jump" + url));
            if (url.startsWith(APP_SCHEME)) {
                String path = url.substring(APP_SCHEME.length());
                // Prefixes are tested in order and the first match wins, so each branch also
                // catches longer paths that merely start with its prefix.
                if (path.startsWith(REPLY_PATH)) {
                    try {
                        String rawUrl = path.substring(REPLY_PATH.length() + "url=".length());
                        Map<String, String> params = NetworkUtils.parseQueryParams(rawUrl);
                        String comment_id = params.get("comment_id");
                        // A missing or non-numeric id is passed on as an empty string rather than
                        // null.
                        if (comment_id == null || !comment_id.matches("[0-9]+")) {
                            comment_id = "";
                        }

                        bundle.putString("S_REPLY_URL", BASE_URL + rawUrl);
                        bundle.putString("S_REPLY_ID", comment_id);
                        IntentUtils.startActivity(context, ReplyActivity.class, bundle);
                    } catch (Exception e) {
                        LogUtils.e("bannerhelper convert error:" + e.getMessage());
                    }
                } else if (path.startsWith(AUTHOR_PATH)) {
                    // Skips "author" plus one separator character, so "author/123" yields "123". A
                    // path of exactly "author" makes substring throw here.
                    bundle.putString("ESSENCE_PAGE_JUMP_PARAMS_USERID", path.substring(AUTHOR_PATH.length() + 1));
                    IntentUtils.startActivity(context, AuthorActivity.class, bundle);
                } else if (path.startsWith(WEBVIEW_PATH)) {
                    // WebviewActivity adds the common parameters to the app's own pages (isBaseHost)
                    url = path.substring(WEBVIEW_PATH.length());
                    bundle.putString("S_WEBVIEW_URL", url);
                    IntentUtils.startActivity(context, WebviewActivity.class, bundle);
                } else if (path.startsWith(BROWSER_PATH)) {
                    // Strips the prefix using WEBVIEW_PATH's length. It works because "webview/"
                    // and "browser/" are both 8 characters.
                    url = path.substring(WEBVIEW_PATH.length());
                    Uri uri = Uri.parse(url);
                    // Hands the URL to whatever external app handles ACTION_VIEW instead of the
                    // in-app webview.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else if (path.startsWith(POST_PATH)) {
                    // Parses the text after the first "?". If there is none, indexOf returns -1,
                    // and the whole path is parsed.
                    Map<String, String> params = NetworkUtils.parseQueryParams(path.substring(path.indexOf("?")+1));
                    String post_id = params.get("post_id");
                    // Only an all-digit post_id is kept; anything else becomes "".
                    bundle.putString("S_POST_ID", post_id != null && post_id.matches("[0-9]+") ? post_id : "");
                    IntentUtils.startActivity(context, PostActivity.class, bundle);
                } else if (path.startsWith(ALBUM_SECTION_PATH)) {
                    //调转专辑详情
                    Map<String, String> params = NetworkUtils.parseQueryParams(path);
                    // Values go in unvalidated and are null when the parameter is absent.
                    bundle.putString("ALUBM_ID_KEY", params.get("album_id"));
                    bundle.putString("JUMP_ALUBM_ACTIVITY_TITLE", params.get("title"));
                    IntentUtils.startActivity(context, AlbumSectionActivity.class, bundle);
                } else if (path.startsWith(WRITER_PATH)) {
	                if (!UserManager.isLogin()){
		                // When not logged in, the writer request is dropped and only the login
		                // screen opens.
		                IntentUtils.startActivity(context, LoginActivity.class);
	                }else {
		                Map<String, String> params = NetworkUtils.parseQueryParams(path);
		                String type = params.get("type");
		                String book_id = params.get("album_id");
		                // startActivityForResult needs an Activity; with any other context nothing
		                // happens.
		                if (context instanceof Activity) {
			                Activity mActivity = (Activity) context;
			                // A fresh bundle, so extras in the caller's bundle are not passed to
			                // ForumActivity.
			                Bundle bundle1 = new Bundle();
			                // A book id is attached only for type=post with an all-digit album_id.
			                if ("post".equals(type) && book_id != null && book_id.matches("[0-9]+")) {
				                bundle1.putLong("FORUM_PAGE_JUMP_PARAMS_BOOK_ID", Long.parseLong(book_id));
			                }
			                IntentUtils.startActivityForResult(mActivity, ForumActivity.class, bundle1, 1);
		                }
	                }
                }
            } else if (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX)) {
                // Also uses a fresh bundle, discarding the caller's extras.
                Bundle bundle1 = new Bundle();
                bundle1.putString("S_WEBVIEW_URL", url);
                IntentUtils.startActivity(context, WebviewActivity.class, bundle1);
            }
        }
    }

    public static boolean isBaseHost(String url) {
        try {
            // A malformed URL throws URISyntaxException, which the catch below turns into false.
            URI target = new URI(url);
            URI base = new URI(BASE_URL);
            String scheme = target.getScheme();
            if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                return false;
            }
            String host = target.getHost();
            String baseHost = base.getHost();
            // Compares hosts case-insensitively and ignores port and path. A URL whose authority
            // fails to yield a host gets null here and returns false.
            return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
        } catch (Exception e) {
            return false;
        }
    }
}
