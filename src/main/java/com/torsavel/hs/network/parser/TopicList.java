/*
 * Two-level list of topic cards: items holds groups, and each group's data holds Topic entries
 * with text, tag and image. Every class here is Serializable, so the whole tree can be written out
 * as one object, and any list may be null if the response lacks it.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended writing topics: groups of topic cards (topic text, its tag and image).
 */
public class TopicList implements Serializable {
    public List<TopicGroup> items;

    public List<TopicGroup> getItems() {
        return items;
    }

    /**
     * Must stay Serializable, or serializing a TopicList that holds it fails with
     * NotSerializableException.
     */
    public static class TopicGroup implements Serializable {
        public List<Topic> data;

        public List<Topic> getData() {
            return data;
        }
    }

    public static class Topic implements Serializable {
        public String topic;
        public String tag;
        public String image;

        public String getTopic() {
            return topic;
        }

        public String getTag() {
            return tag;
        }

        public String getImage() {
            return image;
        }
    }
}
