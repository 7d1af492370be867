// Stand-in for the Sina Weibo SDK's IWeiboHandler (3.x share callbacks).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
