// Stand-in for the Sina Weibo SDK 4.x WbShareCallback (shortened to share.a_2).
package com.sina.weibo.sdk.share;

public interface a_2 {
    /** onWbShareSuccess() */
    void a();

    /** onWbShareCancel() */
    void b();

    /** onWbShareFail() */
    void c();
}
