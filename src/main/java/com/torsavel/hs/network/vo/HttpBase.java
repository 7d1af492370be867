/*
 * Generic envelope; T is the type of data and is set by the caller's declared type, for example
 * HttpBase<User>.
 */
package com.torsavel.hs.network.vo;

/**
 * 接口返回的统一格式: {"error_code": 0, "error_msg": "", "data": ...}
 */
public class HttpBase<T> {
    private int error_code;
    private String error_msg;
    private T data;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public T getData() {
        return data;
    }
}
