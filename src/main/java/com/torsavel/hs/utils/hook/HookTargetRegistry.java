/*
 * Maps a host class's fully qualified name to the set of view ids whose click listeners ClickHook
 * should wrap. init creates the map and adds the entries, and ClickHook reads the map through
 * getBindings.
 */
package com.torsavel.hs.utils.hook;

import com.torsavel.hs.view.home.HomeFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HookTargetRegistry {

    private Map<String, Set<Integer>> bindings = null;//<类名,子view id>

    /**
     * Reuses the set already stored for the class, or creates an empty one, and then stores it
     * under the class name.
     */
    private void addId(String className, Integer id) {
        Set<Integer> ids = bindings.get(className);
        if (ids == null) {
            ids = new HashSet<>();
        }
        bindings.put(className, ids);
    }

    /**
     * 添加首页点击对象
     */
    private void registerHomeFragment() {
        addId(HomeFragment.class.getName(), 0);
    }

    public void init() {
        if (bindings == null) bindings = new HashMap<>();
        registerHomeFragment();
    }


    public Map<String, Set<Integer>> getBindings() {
        return bindings;
    }
}
