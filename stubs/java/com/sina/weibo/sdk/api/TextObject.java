// Stand-in for the Sina Weibo SDK's TextObject (fields as the app names them: l text, i title, f actionUrl).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String l;
    public String i;
    public String f;
}
