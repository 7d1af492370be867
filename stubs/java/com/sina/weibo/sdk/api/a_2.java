// Stand-in for the Sina Weibo SDK 4.x WeiboMultiMessage (shortened to api.a_2).
package com.sina.weibo.sdk.api;

public class a_2 {
    public TextObject textObject;
    public ImageObject imageObject;
}
