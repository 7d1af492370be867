// Stand-in for Umeng push's TagManager: keeps the device's tags locally.
package com.umeng.message.tag;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {
    private final SharedPreferences store;

    public TagManager(SharedPreferences store) {
        this.store = store;
    }

    public Result add(String... tags) {
        Set<String> all = new HashSet<>(store.getStringSet("tags", new HashSet<String>()));
        all.addAll(Arrays.asList(tags));
        return save(all);
    }

    public Result delete(String... tags) {
        Set<String> all = new HashSet<>(store.getStringSet("tags", new HashSet<String>()));
        all.removeAll(Arrays.asList(tags));
        return save(all);
    }

    private Result save(Set<String> all) {
        store.edit().putStringSet("tags", all).apply();
        Result result = new Result();
        // The status here is always ok, while the library's TagManager gets its result from the
        // Umeng server, where a call can fail.
        result.status = "ok";
        result.jsonString = "{\"success\":\"ok\",\"remain\":" + (64 - all.size()) + "}";
        return result;
    }

    public static class Result {
        public String status;
        public String jsonString;
    }
}
