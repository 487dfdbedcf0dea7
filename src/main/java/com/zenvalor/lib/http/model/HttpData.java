/*
 * Response envelope that Gson fills by field name: code, msg or message, data and total.
 */
package com.zenvalor.lib.http.model;

/**
 * 统一接口数据结构：code 为 0 表示成功
 */
public class HttpData<T> {

    /** 登录失效（令牌无效）时服务端返回的状态码 */
    public static final int CODE_TOKEN_FAILURE = 401;

    public int code;
    public String msg;
    public String message;
    public T data;
    public int total;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        // Prefers message and falls back to msg; null when both are null.
        return message != null ? message : msg;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        // Only 0 succeeds; 401 is also a failure, told apart by isTokenFailure.
        return code == 0;
    }

    public boolean isTokenFailure() {
        return code == CODE_TOKEN_FAILURE;
    }
}
