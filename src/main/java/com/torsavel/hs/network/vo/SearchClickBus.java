/*
 * Holds a search click's topic, tag and direction as a mutable value object that callers read and
 * change through getters and setters.
 */
package com.torsavel.hs.network.vo;

/**
 * 搜索点击事件数据
 */
public class SearchClickBus {

    public static final int S_USER_TAG = 0;
    public static final int S_TAG_TAG = 1;

    private String topic;
    private int tag;
    private int direction;

    /**
     * Sets only topic and tag, so direction stays 0 until setDirection is called.
     */
    public SearchClickBus(String currentTopic, int currentTag) {
        this.topic = currentTopic;
        this.tag = currentTag;
    }

    public int getDirection() {
        return direction;
    }

    public int getTag() {
        return tag;
    }

    public String getTopic() {
        return topic;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        // Prints topic and direction only; tag is not included.
        return "ClickBus{" +
                "topic='" + topic + '\'' +
                ", direction='" + direction + '\'' +
                '}';
    }
}
