// Stand-in for the Sina Weibo SDK 4.x WeiboException (shortened to c.a_2).
package com.sina.weibo.sdk.c;

import com.sina.weibo.sdk.exception.WeiboException;

public class a_2 extends WeiboException {
    public a_2(String message) {
        super(message);
    }
}
