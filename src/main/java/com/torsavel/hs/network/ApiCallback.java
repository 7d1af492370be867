package com.torsavel.hs.network;

import com.google.gson.JsonNull;
import com.torsavel.hs.network.vo.HttpBase;

/**
 * Turns an envelope into onSuccess(data) or onError(ApiError): error_code 0 with data is a
 * success, any other code a server error, error_code 0 without data DATA_EMPTY, and a failed call
 * HTTP_ERROR.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiError error);

    public void handleResponse(HttpBase<T> response) {
        if (response.getError_code() != 0) {
            onError(new ApiError(response.getError_code(), response.getError_msg(), true));
            return;
        }
        T data = response.getData();
        if (data == null || data instanceof JsonNull) {
            onError(new ApiError(ApiError.DATA_EMPTY, null, false));
            return;
        }
        onSuccess(data);
    }

    public void onException(Throwable e) {
        onError(new ApiError(ApiError.HTTP_ERROR, e.getMessage(), false));
    }

    /** Called when the request completes. */
    public void start() {
    }
}
