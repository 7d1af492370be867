// Stand-in for Xiaomi push's MiPushMessage (a pushed message).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Carries only content, topic and alias, whereas Xiaomi's MiPushMessage also holds a message id,
 * title and description.
 */
public class MiPushMessage implements Serializable {
    private final String content;
    private final String topic;
    private final String alias;

    public MiPushMessage(String content, String topic, String alias) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }
}
