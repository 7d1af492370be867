// Stand-in for the Sina Weibo SDK 4.x WeiboMultiMessage.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
