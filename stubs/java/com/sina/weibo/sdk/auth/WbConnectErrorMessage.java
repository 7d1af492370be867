// Stand-in for the Sina Weibo SDK 4.x WbConnectErrorMessage.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String message;

    public WbConnectErrorMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
