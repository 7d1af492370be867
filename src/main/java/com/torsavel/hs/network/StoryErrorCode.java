package com.torsavel.hs.network;

/**
 * Texts for the error types ApiRequest reports (see ApiRequest.onResponse).
 */
public class StoryErrorCode {

    /** null for a type without a text of its own (5: the server's message is shown instead). */
    public static String getErrMsg(int errorType) {
        switch (errorType) {
            case 1:
                return "网络请求失败";
            case 2:
                return "数据解析失败";
            case 3:
                return "暂无内容";
            case 4:
                return "登录失败";
            default:
                return null;
        }
    }
}
