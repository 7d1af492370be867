/*
 * Declares callbacks for an image upload: a pre-upload hook, success with variable params, and
 * failure with a code and message.
 */
package com.torsavel.hs.utils;

public interface UploadListener {
    /**
     * 上传前置处理
     */
    public void preUpload();

    /**
     * 上传成功回调，返回上传图片的url
     */
    public void onUploadSuccess(Object... params);


    /**
     * 上传失败回调，返回错误码和错误信息
     */
    public void onUploadFailure(int errorCode, String errorInfo);
}
