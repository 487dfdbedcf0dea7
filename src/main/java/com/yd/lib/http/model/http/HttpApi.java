/*
 * Static factories for SPostRequest. Some take a lifecycle owner and set only the method; others
 * take no owner and set the path at once.
 */
package com.yd.lib.http.model.http;

import androidx.lifecycle.LifecycleOwner;

import com.yd.lib.http.model.request.SPostRequest;

/**
 * 按接口路径发起请求的入口，与 EasyHttp 走同一套请求配置
 */
public class HttpApi {

    public static SPostRequest post(LifecycleOwner owner) {
        return new SPostRequest(owner, "POST");
    }

    public static SPostRequest get(LifecycleOwner owner) {
        return new SPostRequest(owner, "GET");
    }

    public static SPostRequest create(String path) {
        return post(null).api(path);
    }

    public static SPostRequest get(String path) {
        // The cast selects get(LifecycleOwner), because a bare null would be ambiguous with
        // get(String).
        return get((LifecycleOwner) null).api(path);
    }
}
