package com.torsavel.hs.network;

import android.text.TextUtils;

/**
 * A failed call of the newer layer. Server errors carry the envelope's error_code and error_msg,
 * e.g. 100097 (invalid token: log in again), 101007 (partner account must register first),
 * 101011 (partner account must be bound to a phone). Other failures carry HTTP_ERROR (no answer
 * or an unreadable one) or DATA_EMPTY (error_code 0 without data).
 */
public class ApiError {
    /** Shown by the pages as the network error ("request_http_error"). */
    public static final int HTTP_ERROR = 1281;
    /** Shown by the pages as "no data". */
    public static final int DATA_EMPTY = 513;

    private final int errorCode;
    private final String message;
    private final boolean serverError;

    public ApiError(int errorCode, String message, boolean serverError) {
        this.errorCode = errorCode;
        this.message = message;
        this.serverError = serverError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** The server answered with error_code != 0. */
    public boolean isServerError() {
        return serverError;
    }

    /** A server error whose message is meant to be shown to the user. */
    public boolean isTipError() {
        return serverError && !TextUtils.isEmpty(message);
    }
}
