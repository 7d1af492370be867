// Stand-in for the Sina Weibo SDK 4.x WeiboException.
package com.sina.weibo.sdk.c;

public class WeiboException extends com.sina.weibo.sdk.exception.WeiboException {
    public WeiboException(String message) {
        super(message);
    }
}
