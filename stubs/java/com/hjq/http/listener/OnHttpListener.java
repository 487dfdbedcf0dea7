// Part of the EasyHttp stand-in (see com.hjq.http.EasyHttp): a request's callbacks, on the main
// thread in the order onStart -> onSucceed | onFail -> onEnd.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
