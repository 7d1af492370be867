package com.torsavel.hs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.EditorActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.activity.AuthorDetailActivity;
import com.torsavel.hs.ui.activity.ContentActivity;
import com.torsavel.hs.ui.activity.NotifyCommentActivity;
import com.torsavel.hs.ui.activity.NotifyFollowActivity;
import com.torsavel.hs.ui.activity.NotifyLikeActivity;
import com.torsavel.hs.ui.activity.TagDetailActivity;
import com.torsavel.hs.ui.activity.UserAlbumDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class UriRouter {


    /**
     * Opens with neither the external-app nor the new-task option.
     */
    public static void openUri(Context context, String uri) {
        openUriWithOptions(context, uri, false, false);
    }

    public static void openUriWithOptions(Context context, String uri, boolean openExternalApp,
                                          boolean newTask) {
        openUriWithCategory(context, uri, null, openExternalApp, newTask);
    }

    /**
     * Supplies an empty title, stats type -1 and content id "0" to handleUri.
     */
    public static void openUriWithCategory(Context context, String uri, String category, boolean openExternalApp, boolean newTask) {
        handleUri(context, uri, category, "", -1, "0", openExternalApp, newTask);
    }

    public static void handleUri(Context context, String uri, String category, String title,
                                 int statsType, String contentId, boolean openExternalApp,
                                 boolean newTask) {
        if (!TextUtils.isEmpty(uri)) {
            if (uri.startsWith("hsvread://")) {
                String uriWithoutScheme = uri.substring("hsvread://".length());
                if (!TextUtils.isEmpty(uriWithoutScheme)) {
                    if (uriWithoutScheme.startsWith("webview/")) {
                        Map<String, String> params = new HashMap<String, String>();
                        ApiRequest.addCommonParams(context, params);
                        String commonParams = CommonUtils.joinParams(params, true);

                        uriWithoutScheme += (uri.indexOf("?") != -1 ? "&" : "?");
                        uriWithoutScheme += commonParams;

                        // Cutting off webview/ after appending keeps the added parameters on the
                        // target URL.
                        String url = uriWithoutScheme.substring("webview/".length());
                        HtmlActivity.launch(context, null, url, title, statsType, contentId, 0,
                                openExternalApp, true);
                    } else if (uriWithoutScheme.startsWith("browser/")) {
                        // "webview/" and "browser/" have the same length
                        Uri parsedUri = Uri.parse(uriWithoutScheme.substring("webview/".length()));
                        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
                        if (openExternalApp) {
                            // The new-task flag is added only when openExternalApp is set.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else if (uriWithoutScheme.startsWith("story/")) {
                        String storyId = uriWithoutScheme.substring("story/".length());
                        // When a category is given, ContentActivity also receives "1" as its
                        // fourth argument; otherwise both of these arguments are null.
                        if (!TextUtils.isEmpty(category)) {
                            ContentActivity.launch(context, storyId, null, "1", category, openExternalApp, newTask);
                        } else
                            ContentActivity.launch(context, storyId, null, null, null, openExternalApp, newTask);
                        //数据统计
                        PushHelper.trackStats(context, new Event("Click_story_zhuanti", 0, uri, ""));
                    } else if (uriWithoutScheme.startsWith("tag/")) {
                        // Everything after tag/, including any query string, is passed through
                        // unchanged as the tag name.
                        String TagName = uriWithoutScheme.substring("tag/".length());
                        if (!TextUtils.isEmpty(category)) {
                            TagDetailActivity.launch(context, TagName, null, category, openExternalApp, newTask);
                        } else
                            TagDetailActivity.launch(context, TagName, null, null, openExternalApp, newTask);
                    } else if (uriWithoutScheme.startsWith("author/")) {
                        // As with tags, everything after author/ is passed through unchanged.
                        String AuthorName = uriWithoutScheme.substring("author/".length());
                        if (!TextUtils.isEmpty(category)) {
                            AuthorDetailActivity.launch(context, AuthorName, null, category, openExternalApp, newTask);
                        } else {
                            AuthorDetailActivity.launch(context, AuthorName, null, null, openExternalApp, newTask);
                        }
                        // Records the author visit twice: as an event named AuthorDetail with the
                        // author value and an empty string as params, then as a stats event
                        // carrying the author value.
                        Map<String, String> params = new HashMap<>();
                        params.put("\u4f5c\u8005id", AuthorName);
                        params.put("\u4f5c\u8005", "");
                        PushHelper.trackEventWithParams(context, "AuthorDetail", params);
                        PushHelper.trackStats(context, new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, AuthorName));
                    } else if (uriWithoutScheme.startsWith("notify_center/")) {
                        String centerName = uriWithoutScheme.substring("notify_center/".length());
                        // An empty or unrecognised name after notify_center/ opens nothing.
                        if (!TextUtils.isEmpty(centerName))
                            if ("followers".equals(centerName)) {
                                NotifyFollowActivity.launch(context, openExternalApp, newTask);
                            } else if ("likes".equals(centerName)) {
                                NotifyLikeActivity.launch(context, openExternalApp, newTask);
                            } else if ("comments".equals(centerName)) {
                                NotifyCommentActivity.launch(context, openExternalApp, newTask);
                            } else if ("official_messages".equals(centerName)) {//进入官方消息列表
                                openOfficialMessages(context);
                            }
                    } else if (uriWithoutScheme.startsWith("album/")) {
                        try {
                            int params = uriWithoutScheme.indexOf("?");
                            if (params > 0) {
                                uriWithoutScheme = uriWithoutScheme.substring(0, params);
                            }

                            String idStr = uriWithoutScheme.substring("album/".length());
                            boolean isNumber = idStr.matches("[0-9]+");

                            Uri parsedUri = Uri.parse(uri);
                            String contentIdStr = parsedUri.getQueryParameter("storyId");
                            if (TextUtils.isEmpty(contentIdStr))
                                contentIdStr = "";

                            // Only an all-digit id opens the album. Digits too large for an int
                            // make parseInt throw, and the catch then swallows the error, so
                            // nothing opens.
                            if (isNumber && !TextUtils.isEmpty(idStr)) {
                                int id = Integer.parseInt(idStr);
                                UserAlbumDetailActivity.launch(context, 1, id, contentIdStr, "");
                            }

                        } catch (Exception ignore) {
                        }
                    } else if (uriWithoutScheme.startsWith("writer")) {
                        try {
                            Uri parsedUri = Uri.parse(uri);
                            String tags = parsedUri.getQueryParameter("tags");
                            if (TextUtils.isEmpty(tags))
                                tags = "";

                            Map<String, String> params = CommonUtils.parseQueryParams(uri);
                            // tags is removed so that it is passed only as the tags argument, not
                            // repeated in the content.
                            if (params != null && params.containsKey("tags"))
                                params.remove("tags");
                            String content = CommonUtils.joinParams(params, false);
                            EditorActivity.launch((BaseFragmentActivity) context, tags, content, "", 4097);
                        } catch (Exception e) {
                            // On any failure while parsing or launching, the editor still opens,
                            // with empty tags and content.
                            EditorActivity.launch((BaseFragmentActivity) context, "", "", "", 4097);
                        }
                    }

                }
            } else {
                // Non-hsvread URIs open in HtmlActivity as given, without the common parameters.
                HtmlActivity.launch(context, null, uri, title, statsType, contentId, 0,
                        openExternalApp, true);
            }
        }
    }

    /**
     * Builds the official message list URL from ApiUrls.officialListUrl plus the common request
     * parameters, choosing ? or & by whether the URL already has a query. It then opens the page
     * with the official-messages label string as its title.
     */
    private static void openOfficialMessages(Context context) {
        String url = ApiUrls.officialListUrl;

        Map<String, String> params = new HashMap<String, String>();
        ApiRequest.addCommonParams(context, params);
        String commonParams = CommonUtils.joinParams(params, true);

        url += (url.indexOf("?") != -1 ? "&" : "?");
        url += commonParams;
        HtmlActivity.launch(context, context.getString(R.string.fragment_mine_act_label_official), url, 0, true, true);
    }



}
