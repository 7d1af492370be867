/*
 * Routes app-wide user-event broadcasts to one UserEventListener, and offers static helpers that
 * build and send those broadcasts. Senders put an id under NOTIFY_ID and, depending on the action,
 * a boolean under NOTIFY_STATE or a string under NOTIFY_TYPE. onReceive reads back the same keys
 * for each action. A caller gets a receiver from newReceiver and registers it with a filter from
 * one of the filter helpers or createFilter. From then on, each matching send call reaches the
 * listener.
 */
package com.torsavel.hs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 分发用户事件广播给监听者，并提供发送这些广播的方法
 */
public class BroadcastRecUtils extends BroadcastReceiver {

    /**
     * Extra keys shared by the send methods and onReceive. They are public and not final, so
     * reassigning one changes the keys for both sending and receiving at once.
     */
    public static String NOTIFY_ID = "notify_id";
    public static String NOTIFY_STATE = "notify_state";
    public static String NOTIFY_TYPE = "notify_type";

    /**
     * Target for every dispatched event; when it is null, onReceive ignores all broadcasts.
     */
    private UserEventListener listener;

    /**
     * Private, so instances come only from newReceiver.
     */
    private BroadcastRecUtils(UserEventListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the receiver typed as BroadcastReceiver. The caller still has to register it with a
     * filter listing the actions it should handle.
     */
    public static BroadcastReceiver newReceiver(UserEventListener listener) {
        return new BroadcastRecUtils(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatches by action string. An action that carries data is delivered only when the
        // extras contain every key read for it; if a key is missing, the event is dropped silently
        // rather than passed with defaults. Unknown actions are ignored.
        if (intent != null) {
            if (listener != null) {
                String action = intent.getAction();
                if ("com.torsavel.hs.story".equals(action)) {
                    listener.onStoryChange();
                } else if ("com.torsavel.hs.follow_author".equals(action)) {
                    if (intent.getExtras() != null
                            && intent.getExtras().containsKey(NOTIFY_ID) && intent.getExtras().containsKey(NOTIFY_STATE)) {
                        // The false default applies only if the NOTIFY_STATE extra holds a
                        // non-boolean value, since containsKey has already confirmed that it
                        // exists.
                        listener.onFollowAuthorChange(intent.getBooleanExtra(NOTIFY_STATE, false), intent.getStringExtra(NOTIFY_ID));
                    }
                } else if ("com.torsavel.hs.follow_tag".equals(action)) {
                    if (intent.getExtras() != null
                            && intent.getExtras().containsKey(NOTIFY_ID) && intent.getExtras().containsKey(NOTIFY_STATE)) {
                        listener.onFollowTagChange(intent.getBooleanExtra(NOTIFY_STATE, false), intent.getStringExtra(NOTIFY_ID));
                    }
                } else if ("com.torsavel.hs.like".equals(action)) {
                    // Like and collection events carry no extras, so they are forwarded without
                    // checking keys.
                    listener.onLikeChange();
                } else if ("com.torsavel.hs.collection".equals(action)) {
                    listener.onCollectionChange();
                } else if ("com.torsavel.hs.my_favorite_point_update".equals(action)) {
                    if (intent.getExtras() != null
                            && intent.getExtras().containsKey(NOTIFY_ID) && intent.getExtras().containsKey(NOTIFY_TYPE)) {
                        // sendMyFavPointUpdate always puts both keys, so its broadcasts pass this
                        // check even when the id or type is null.
                        listener.onMyFavPointChange(intent.getStringExtra(NOTIFY_ID), intent.getStringExtra(NOTIFY_TYPE));
                    }
                } else if ("com.torsavel.hs.story_read".equals(action)) {
                    if (intent.getExtras() != null
                            && intent.getExtras().containsKey(NOTIFY_ID)) {
                        // Story-read events need only the story id, written by sendStoryRead.
                        listener.onStoryReadChange(intent.getStringExtra(NOTIFY_ID));
                    }
                } else if ("com.torsavel.hs.login".equals(action)) {
                    if (intent.getExtras() != null
                            && intent.getExtras().containsKey(NOTIFY_ID)) {
                        // Login and logout pass the user id stored under NOTIFY_ID.
                        listener.onLogin(intent.getStringExtra(NOTIFY_ID));
                    }
                } else if ("com.torsavel.hs.logout".equals(action)) {
                    if (intent.getExtras() != null
                            && intent.getExtras().containsKey(NOTIFY_ID)) {
                        listener.onLogOut(intent.getStringExtra(NOTIFY_ID));
                    }
                } else if ("com.torsavel.hs.album_sort_change".equals(action)) {
                    if (intent.getExtras() != null
                            && intent.getExtras().containsKey(NOTIFY_ID) && intent.getExtras().containsKey(NOTIFY_TYPE)) {
                        // NOTIFY_ID holds the album id and NOTIFY_TYPE the sort value, as put by
                        // sendAlbumSortChange.
                        listener.onAlbumSortChange(intent.getStringExtra(NOTIFY_ID), intent.getStringExtra(NOTIFY_TYPE));
                    }
                }
            }
        }
    }

    /**
     * Like every send method here, returns without sending when context is null.
     */
    public static void sendStoryChange(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.story");
            context.sendBroadcast(intent);
        }
    }

    /**
     * The filter helpers give their actions the maximum priority value, Integer.MAX_VALUE.
     */
    public static IntentFilter followAuthorFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torsavel.hs.follow_author");
        intentFilter.setPriority(Integer.MAX_VALUE);
        return intentFilter;
    }

    public static void sendFollowAuthorChange(Context context, String id, boolean isFollow) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.follow_author");
            // onReceive reads the id and follow state back under these same keys.
            intent.putExtra(NOTIFY_ID, id);
            intent.putExtra(NOTIFY_STATE, isFollow);
            context.sendBroadcast(intent);
        }
    }

    public static void sendFollowTagChange(Context context, String id, boolean isFollow) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.follow_tag");
            intent.putExtra(NOTIFY_ID, id);
            intent.putExtra(NOTIFY_STATE, isFollow);
            context.sendBroadcast(intent);
        }
    }

    public static IntentFilter likeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torsavel.hs.like");
        intentFilter.setPriority(Integer.MAX_VALUE);
        return intentFilter;
    }

    public static void sendLikeChange(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.like");
            context.sendBroadcast(intent);
        }
    }


    public static IntentFilter collectionFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torsavel.hs.collection");
        intentFilter.setPriority(Integer.MAX_VALUE);
        return intentFilter;
    }

    public static void sendCollectionChange(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.collection");
            context.sendBroadcast(intent);
        }
    }

    /**
     * No filter helper here lists this action, so a receiver can register for it through
     * createFilter.
     */
    public static void sendStoryRead(Context context, String storyId) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.story_read");
            intent.putExtra(NOTIFY_ID, storyId);
            context.sendBroadcast(intent);
        }
    }


    /**
     * Lists both follow actions, so one receiver gets both author and tag follow changes.
     */
    public static IntentFilter followFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torsavel.hs.follow_author");
        intentFilter.addAction("com.torsavel.hs.follow_tag");
        intentFilter.setPriority(Integer.MAX_VALUE);
        return intentFilter;
    }

    public static void sendMyFavPointUpdate(Context context, String id, String pointType) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.my_favorite_point_update");
            intent.putExtra(NOTIFY_TYPE, pointType);
            intent.putExtra(NOTIFY_ID, id);
            context.sendBroadcast(intent);
        }
    }


    /**
     * Builds a filter with default priority from the given actions. A null or empty array yields a
     * filter with no actions, which matches no broadcast.
     */
    public static IntentFilter createFilter(String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        if (actions != null && actions.length > 0) {
            for (int i = 0; i < actions.length; i++) {
                intentFilter.addAction(actions[i]);
            }
        }
        return intentFilter;
    }


    public static void sendLogin(Context context, String userId) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.login");
            // Login and logout are limited to this app's package, so only receivers inside the app
            // get them. The other sends set no package.
            intent.setPackage(context.getPackageName());
            intent.putExtra(NOTIFY_ID, userId);
            context.sendBroadcast(intent);
        }
    }

    public static void sendLogout(Context context, String userId) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.logout");
            intent.setPackage(context.getPackageName());
            intent.putExtra(NOTIFY_ID, userId);
            context.sendBroadcast(intent);
        }
    }

    public static void sendAlbumSortChange(Context context, String albumId, String sort) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.torsavel.hs.album_sort_change");
            intent.putExtra(NOTIFY_ID, albumId);
            // The sort value travels under NOTIFY_TYPE, the same key used for the point type in
            // sendMyFavPointUpdate.
            intent.putExtra(NOTIFY_TYPE, sort);
            context.sendBroadcast(intent);
        }
    }

}
