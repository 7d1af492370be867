// Stand-in for the Sina Weibo SDK 4.x RequestListener (shortened to net.e_2).
package com.sina.weibo.sdk.net;

public interface e_2 {
    /** onComplete(String) */
    void a(String response);

    /** onWeiboException(WeiboException) */
    void a(com.sina.weibo.sdk.c.WeiboException e);
}
