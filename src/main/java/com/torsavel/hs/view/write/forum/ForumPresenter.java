/*
 * Publishes a forum post. run parses the editor's JSON into a StoryInfo, URL-decodes its title and
 * content, and sends them with the album id through requestApi. Each of the three outcome
 * callbacks hides the loading indicator and shows a message. Only the success path also closes the
 * screen and reports success to the view.
 */
package com.torsavel.hs.view.write.forum;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.torsavel.hs.R;
import com.torsavel.hs.core.HsPresenter;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;
import com.torsavel.hs.network.ApiErrorListener;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.StoryInfo;

import java.net.URLDecoder;
import java.util.HashMap;

public final class ForumPresenter extends HsPresenter<ForumContract.View> {

    public ForumPresenter(@org.jetbrains.annotations.NotNull final ForumContract.View view) {
        super(view);
    }

    public final void run(final long bookid, @org.jetbrains.annotations.NotNull String html) {
        com.apkfuns.logutils.LogUtils.d("ForumPresenter -> run html : " + html, new Object[0]);
        StoryInfo storyInfo = new Gson().fromJson(html, StoryInfo.class);
        // Prefixing "" makes a null title decode as the text "null" instead of passing null to
        // decode; the content on the next line is handled the same way.
        String title = URLDecoder.decode("" + storyInfo.getTitle());
        String content = URLDecoder.decode("" + storyInfo.getContent());

        // These three keys form the request parameters, and the numeric book id is sent as its
        // decimal string.
        HashMap<String, String> map = MapsKt.hashMapOf(
                TuplesKt.to("album_id", String.valueOf(bookid)),
                TuplesKt.to("title", title),
                TuplesKt.to("content", content));

        requestApi(ApiRequests.publishPost(map), new ResultCallback<JsonElement>() {
            @Override
            public void onResult(final JsonElement element) {
                view.hideLoading();
                view.showMessage(getString(R.string.s_publish_post_success));
                view.finishActivity();
                view.success();
            }
        }, new ApiErrorCallback() {
            @Override
            public void onRequestError(ApiError error) {
                // A request error shows the message carried by the ApiError itself.
                view.hideLoading();
                view.showMessage(error.getMessage());
            }
        }, new ApiErrorListener() {
            @Override
            public void onApiError(ApiError error) {
                // An API error shows a fixed string instead of the error's own message.
                view.hideLoading();
                view.showMessage(getString(R.string.s_publish_post_error));
            }
        });
    }
}
