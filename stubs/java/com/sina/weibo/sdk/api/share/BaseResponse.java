// Stand-in for the Sina Weibo SDK's BaseResponse (3.x share result).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
