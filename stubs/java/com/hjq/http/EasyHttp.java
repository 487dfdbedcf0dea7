// Stand-in for EasyHttp (com.hjq.http), which Maven Central does not serve: the old API the app calls,
// post/get(owner) -> api(..) -> request(listener), doing real requests through OkHttp (see HttpRequest).
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

public final class EasyHttp {

    private EasyHttp() {
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }
}
