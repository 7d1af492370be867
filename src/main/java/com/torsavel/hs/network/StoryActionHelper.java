/*
 * Entry points for liking and favouriting a story. Each one checks for network access and a
 * non-empty story id, and reports an abort with a toast and onAccountCancel. Otherwise it starts
 * AccountManager.login2 with a callback that sends the actual request once a user is available.
 */
package com.torsavel.hs.network;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ToastManager;

public class StoryActionHelper {
    /***
     * 故事点赞，取消点赞
     */
    public static void likeStory(Activity activity, String storyId, final String action, String cacheKey, SsoHandler mSsoHandler, final AccountListener<EmptyParser> listener) {
        // Without a network connection no login starts, but the listener still receives
        // onAccountCancel.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            ToastManager.instance.show(activity.getString(2131165444));
            if (listener != null) {
                listener.onAccountCancel();
            }
            return;
        }
        if (TextUtils.isEmpty(storyId)) {
            if (listener != null) {
                listener.onAccountCancel();
            }
            ToastManager.instance.show(activity.getString(2131165446));
            return;
        }
        // The action string is passed through unchanged; LikeAccountCallback decides from it
        // whether to add or remove.
        AccountManager.login2(activity, new LikeAccountCallback(activity, listener, cacheKey, storyId, action));
    }

    /***
     * 收藏，取消收藏
     *
     * @param action add_collection 为收藏，其他为取消收藏
     */
    public static void collectStory(Activity activity, String storyId, final String action, String cacheKey, SsoHandler mSsoHandler,
                                    final AccountListener<EmptyParser> listener) {

        if (!CommonUtils.isNetworkAvailable(activity)) {
            ToastManager.instance.show(activity.getString(2131165444));
            if (listener != null) {
                listener.onAccountCancel();
            }
            return;
        }

        if (TextUtils.isEmpty(storyId)) {
            if (listener != null) {
                listener.onAccountCancel();
            }
            ToastManager.instance.show(activity.getString(2131165446));
            return;
        }

        // The action string is passed through unchanged; only "add_collection" makes
        // CollectionAccountCallback add.
        AccountManager.login2(activity, new CollectionAccountCallback(activity, listener, cacheKey, storyId, action));
    }


}
