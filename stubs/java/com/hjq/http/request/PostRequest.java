// Part of the EasyHttp stand-in (see com.hjq.http.EasyHttp): a POST request.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public class PostRequest extends HttpRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner, "POST");
    }
}
