/*
 * Category and tag lists: Cate entries, each an id with a name, and tags as plain strings.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class WriteSortBean {
    private List<Cate> cates;
    private List<String> tags;

    public List<Cate> getCates() {
        return cates;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * One category choice: id and name, getters only.
     */
    public static class Cate {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
