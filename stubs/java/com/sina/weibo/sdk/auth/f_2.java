// Stand-in for the Sina Weibo SDK 4.x WbConnectErrorMessage (shortened to auth.f_2).
package com.sina.weibo.sdk.auth;

public class f_2 {
    private final String message;

    public f_2(String message) {
        this.message = message;
    }

    /** getErrorMessage() */
    public String a() {
        return message;
    }
}
