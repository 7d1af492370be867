/*
 * Acts as a short-lived bridge that turns an incoming link into a launch of the matching in-app
 * screen. onCreate fires a cached top-tab request, shows a bridge layout, and posts a delayed task
 * to the inherited handler. About 500 ms later that task has parseIntent check the link's scheme
 * and host, pick a target screen from the path or the relay host, and start it. exit then finishes
 * this activity, whether or not a screen was opened.
 */
package com.torsavel.hs.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.PushHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ExternalActivity extends BaseFragmentActivity {

    private final String TAG = getClass().getSimpleName();
    public static final String FROM_EXTERNAL = "fromexternal";


    /**
     * Scheme and host for primary links; a link matching either of them must carry a non-empty
     * path.
     */
    private final String CONSTANT_RXTERNAL_SCHEMA = "hsvread";
    private final String CONSTANT_RXTERNAL_HOST = "com.torsavel.hs";

    /**
     * Scheme and host for story relay links, which may come without a path.
     */
    private final String CONSTANT_RXTERNAL_RELAY_SCHEMA = "hsapp";
    private final String CONSTANT_RXTERNAL_RELAY_HOST = "jielong";

    // default flag
    private final String CONSTANT_RXTERNAL_DEFAULT_SCHEMA = "hsapp";
    private final String CONSTANT_RXTERNAL_DEFAULT_HOST = "default";

    /**
     * Paths are compared exactly with Uri.getPath(), so "/story/" with a trailing slash matches
     * none of them and falls through to the relay check or the home screen.
     */
    private final String CONSTANT_RXTERNAL_PATH_WEBVIEW = "/webview";
    private final String CONSTANT_RXTERNAL_PATH_BROWSER = "/browser";
    private final String CONSTANT_RXTERNAL_PATH_STORY = "/story";
    private final String CONSTANT_RXTERNAL_PATH_TAG = "/tag";
    private final String CONSTANT_RXTERNAL_PATH_AUTHOR = "/author";

    private final String CONSTANT_RXTERNAL_PARAMKEY_STORY_ID = "storyId";
    private final String CONSTANT_RXTERNAL_PARAMKEY_STORY_TITLE = "storyTitle";

    private final String CONSTANT_RXTERNAL_PARAMKEY_UID = "uid";
    private final String CONSTANT_RXTERNAL_PARAMKEY_NAME = "uname";

    private final String CONSTANT_RXTERNAL_PARAMKEY_TAGID = "tagId";
    private final String CONSTANT_RXTERNAL_PARAMKEY_TAGNAME = "tagName";

    private final String CONSTANT_RXTERNAL_PARAMKEY_ALBUM_ID = "album_id";
    private final String CONSTANT_RXTERNAL_PARAMKEY_TAGS = "tags";
    private final String CONSTANT_RXTERNAL_PARAMKEY_DEFAULT_TAGS = "default_tags";

    /**
     * Query keys read from relay links. The story_id key is reused as the parameter name in the
     * built relay URL, while mode_index is written out as modeIndex.
     */
    private final String CONSTANT_RXTERNAL_PARAMKEY_RELAY_STORY_ID = "story_id";
    private final String CONSTANT_RXTERNAL_PARAMKEY_RELAY_TITLE = "title";
    private final String CONSTANT_RXTERNAL_PARAMKEY_RELAY_MODE_INDEX = "mode_index";

    private final String CONSTANT_RXTERNAL_PARAMKEY_URL = "url";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features, so goLaunch
        // has to run after this call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        requestTabList();

        goLaunch();
    }

    /**
     * Left empty, because this activity finishes shortly after it starts.
     */
    @Override
    public void onModeModifyListener() {

    }

    /**
     * Each early return opens nothing, and the caller still finishes the activity, so a bad or
     * incomplete link just closes the bridge.
     */
    final void parseIntent() {

        Intent requestIntent = getIntent();
        final Uri uri = requestIntent.getData();

        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();

            // Any one match is enough, so a link with scheme "hsapp" and any host, or host
            // "com.torsavel.hs" and any scheme, gets past this check.
            if (CONSTANT_RXTERNAL_SCHEMA.equals(scheme) || CONSTANT_RXTERNAL_HOST.equals(host) || CONSTANT_RXTERNAL_RELAY_SCHEMA.equals(scheme) || CONSTANT_RXTERNAL_RELAY_HOST.equals(host)) {
                String path = uri.getPath();

                // Only "hsvread" links and "com.torsavel.hs" hosts need a path. Links that match only
                // "hsapp" or "jielong" go on without one.
                if ((CONSTANT_RXTERNAL_SCHEMA.equals(scheme) || CONSTANT_RXTERNAL_HOST.equals(host)) && TextUtils.isEmpty(path)) {
                    return;
                }
                if (CONSTANT_RXTERNAL_DEFAULT_SCHEMA.equals(scheme) && CONSTANT_RXTERNAL_DEFAULT_HOST.equals(host)) {
                    // 返回应用首页
                    MainActivity.launch(ExternalActivity.this, null);
                    return;
                }

                if (CONSTANT_RXTERNAL_PATH_AUTHOR.equals(path)) {
                    String anchorId = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_UID);
                    String name = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_NAME);
                    // Both uid and uname are required; if either is missing or empty, nothing
                    // opens and nothing is tracked.
                    if (TextUtils.isEmpty(anchorId) || TextUtils.isEmpty(name)) {
                        return;
                    }
                    AuthorDetailActivity.launch(ExternalActivity.this, anchorId, name, true);
                    // for self statistics
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("作者id", anchorId);
                    map.put("作者", name);
                    // The visit is recorded twice: once as a named event with the author id and
                    // name, and once as a stats Event keyed by the author id.
                    PushHelper.trackEventWithParams(mContext, "AuthorDetail", map);
                    Event event = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, anchorId);
                    PushHelper.trackStats(mContext, event);

                } else if (CONSTANT_RXTERNAL_PATH_TAG.equals(path)) {
                    String tagId = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_TAGID);
                    String tagName = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_TAGNAME);
                    if (TextUtils.isEmpty(tagId) || TextUtils.isEmpty(tagName)) {
                        return;
                    }
                    TagDetailActivity.launch(ExternalActivity.this, tagId, tagName, true);
                } else if (CONSTANT_RXTERNAL_PATH_STORY.equals(path)) {
                    String storyId = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_STORY_ID);
                    String storyTitle = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_STORY_TITLE);
                    if (TextUtils.isEmpty(storyId) || TextUtils.isEmpty(storyTitle)) {
                        return;
                    }
                    ContentActivity.launch(ExternalActivity.this, storyId, storyTitle, true);

                } else if (CONSTANT_RXTERNAL_PATH_WEBVIEW.equals(path)) {

                    // The url query key is not read here; this path only opens the home screen.
                    MainActivity.launch(ExternalActivity.this, null);
                } else if (CONSTANT_RXTERNAL_RELAY_HOST.equals(host) && CONSTANT_RXTERNAL_RELAY_SCHEMA.equals(scheme)) {
                    try {
                        String storyId = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_RELAY_STORY_ID);
                        String title = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_RELAY_TITLE);
                        String modeIndex = uri.getQueryParameter(CONSTANT_RXTERNAL_PARAMKEY_RELAY_MODE_INDEX);
                        // Only story_id is required; title and mode_index are optional.
                        if (TextUtils.isEmpty(storyId)) {
                            return;
                        }
                        // A missing title becomes "", so the built URL still carries an empty
                        // "&title=" parameter.
                        title = title == null ? "" : URLDecoder.decode(title, "UTF-8");
                        StringBuilder urlBuilder = new StringBuilder();
                        // For story_id=42, title=abc and mode_index=2, the result is relayIndexUrl
                        // + "?story_id=42&title=abc&modeIndex=2"; without mode_index the last part
                        // is left off.
                        urlBuilder.append(ApiUrls.relayIndexUrl);
                        urlBuilder.append("?" + CONSTANT_RXTERNAL_PARAMKEY_STORY_ID + "=" + storyId);
                        urlBuilder.append("&" + CONSTANT_RXTERNAL_PARAMKEY_RELAY_TITLE + "=" + title);
                        if (!TextUtils.isEmpty(modeIndex)) {
                            urlBuilder.append("&modeIndex=" + modeIndex);
                        }
                        String url = urlBuilder.toString();
                        HtmlActivity.launch(mContext, "故事接龙", url, 3, 1, true, false, true);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // 返回应用首页
                        MainActivity.launch(ExternalActivity.this, null);
                        return;
                    }

                } else {
                    // 返回应用首页
                    MainActivity.launch(ExternalActivity.this, null);
                }

            } else {
                // Links whose scheme and host match none of the four constants are ignored.
                return;
            }
        }
    }

    /**
     * Shows the bridge layout, then defers parsing so that the link is handled after onCreate has
     * returned.
     */
    private void goLaunch() {
        Intent requestIntent = getIntent();
        Uri uri = requestIntent.getData();

        setContentView(R.layout.activity_external_app_bridge);

        // After 500 ms the runnable parses the link, then always finishes the activity, so the
        // bridge does not stay in the back stack behind the screen it opened.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                parseIntent();
                ExternalActivity.this.exit();
            }
        }, 500);
    }

    /**
     * Calls finish() directly, so a call to exit simply ends this activity.
     */
    @Override
    public void exit() {
        finish();
    }


    /**
     * Sends a GET for the top-tab operation data, with caching and response persistence turned on
     * under the key "home_list". Nothing in this class reads the response.
     */
    private void requestTabList() {

        String url = ApiUrls.operationShowUrl + "?position=top_tab";
        ApiRequest<TabList> request = new ApiRequest<TabList>(ExternalActivity.this, TabList.class, null);
        request.setShouldCache(true);
        request.setPersistResponse(true);
        request.setCacheKey("home_list");
        request.get(url, null);
    }


}
