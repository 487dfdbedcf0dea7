/*
 * A request that fails reaches this empty onFail, so implementers may skip failure handling.
 */
package com.yd.lib.http.model;

import com.hjq.http.listener.OnHttpListener;

/**
 * 请求回调：只需实现 onSucceed，其余回调可选
 */
public interface IHttpListener<T> extends OnHttpListener<T> {

    @Override
    default void onFail(Exception e) {
    }
}
