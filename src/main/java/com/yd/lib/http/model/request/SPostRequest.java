/*
 * A chainable EasyHttp request. Several aliases all set the path through api, every parameter
 * method fills the same params map, and the sending methods can set the lifecycle owner first.
 */
package com.yd.lib.http.model.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.HttpRequest;

import java.io.File;

/**
 * 按接口路径发起的请求：参数逐个添加，结束时可再指定生命周期
 */
public class SPostRequest extends HttpRequest<SPostRequest> {

    public SPostRequest(LifecycleOwner owner, String method) {
        super(owner, method);
    }

    public SPostRequest url(String path) {
        return api(path);
    }

    public SPostRequest path(String path) {
        return api(path);
    }

    public SPostRequest post(String path) {
        return api(path);
    }

    public SPostRequest param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public SPostRequest addParam(String key, Object value) {
        return param(key, value);
    }

    /**
     * Puts the value into the same params map as param.
     */
    public SPostRequest query(String key, Object value) {
        return param(key, value);
    }

    public void request(LifecycleOwner owner, OnHttpListener<?> listener) {
        // The owner is assigned before request(listener) runs, so the call runs under it. Passing
        // null replaces any owner given to the constructor.
        this.owner = owner;
        request(listener);
    }

    public void execute(LifecycleOwner owner, OnHttpListener<?> listener) {
        request(owner, listener);
    }

    public void upload(LifecycleOwner owner, File file, OnHttpListener<?> listener) {
        // Adds the file under the key file, then sends.
        param("file", file);
        request(owner, listener);
    }
}
