/*
 * Shows one story read-only in a WebView that fills the activity. It prefers HTML saved in the
 * local store and falls back to asking the server for the story's content URL. The LOCAL extra
 * decides which store lookup the id goes through, and the network request is made only when that
 * lookup finds nothing or finds empty content. The WebView is created in onCreate, coloured for
 * the current mode, and destroyed with the activity.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.StoryDetail;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Read-only preview of one of the user's stories. local 1: id is the draft's local row id and its
 * saved content is shown; local 0: id is the server story id, shown from the local copy when
 * there is one, else from the server.
 */
public class StoryPreViewActivity extends BaseFragmentActivity {

    private static final String TITLE = "title";
    private static final String ID = "id";
    private static final String LOCAL = "local";

    private WebView mWebView;

    public static void launch(Context context, String title, String id, int local) {
        Intent intent = new Intent(context, StoryPreViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(ID, id);
        intent.putExtra(LOCAL, local);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        setTitle(getIntent().getStringExtra(TITLE));
        onModeModifyListener();
        String id = getIntent().getStringExtra(ID);
        // When LOCAL is 1 the id is parsed as an int, so a non-numeric id throws
        // NumberFormatException. A missing LOCAL extra defaults to 0, which means the server-id
        // lookup.
        StoryInfo draft = getIntent().getIntExtra(LOCAL, 0) == 1
                ? HSApplication.localStore.getDraftById(Integer.parseInt(id))
                : HSApplication.localStore.getDraftByServerId(id);
        // A draft whose content is empty counts as missing. For example, a draft saved with empty
        // content leads to a server request using the same id string.
        if (draft != null && !TextUtils.isEmpty(draft.content)) {
            // The saved content is rendered as HTML in UTF-8 with no base URL, so nothing is
            // fetched for the story text itself.
            mWebView.loadDataWithBaseURL(null, draft.content, "text/html", "utf-8", null);
        } else {
            requestStory(id);
        }
    }

    /**
     * Sends story_id and the user's access token as query parameters. On success the WebView is
     * pointed at the returned content_url instead of any inline HTML.
     */
    private void requestStory(String storyId) {
        Map<String, String> params = new HashMap<>();
        params.put("story_id", storyId);
        params.put("access_token", UserPreferences.getUserToken(this));
        ApiRequest<StoryDetail> request = new ApiRequest<>(this, StoryDetail.class, new DataListener<StoryDetail>() {
            @Override
            public void onDataChanged(StoryDetail data, ApiRequest<StoryDetail> request) {
                // With null data or an empty URL nothing is loaded and no message is shown, so the
                // page stays blank.
                if (data != null && !TextUtils.isEmpty(data.content_url)) {
                    mWebView.loadUrl(data.content_url);
                }
            }

            @Override
            public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<StoryDetail> request) {
                // Errors that come without a message are dropped silently.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastManager.instance.show(errorMessage);
                }
            }
        });
        // Caching is switched off for this request, so each preview asks the server again.
        request.setShouldCache(false);
        request.get(ApiUrls.storyShowUrl, params);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onModeModifyListener() {
        mWebView.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
    }
}
