package com.torsavel.hs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.orm.SugarContext;
import com.torsavel.hs.HSApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up work of the application and the stories marked as read (story id to the time it was
 * opened).
 */
public class AppStartup {

    private static final String READ_STORIES = "read_stories";

    public static void init(HSApplication application) {
        // Sugar reads DATABASE, VERSION and DOMAIN_PACKAGE_NAME from the manifest meta-data.
        SugarContext.init(application);
    }

    public static Map<String, Long> getReadStories(Context context) {
        Map<String, Long> stories = new HashMap<String, Long>();
        for (Map.Entry<String, ?> entry : preferences(context).getAll().entrySet()) {
            stories.put(entry.getKey(), (Long) entry.getValue());
        }
        return stories;
    }

    public static void markStoryRead(Context context, String storyId) {
        preferences(context).edit().putLong(storyId, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(READ_STORIES, Context.MODE_PRIVATE);
    }
}
