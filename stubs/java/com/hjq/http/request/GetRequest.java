// Part of the EasyHttp stand-in (see com.hjq.http.EasyHttp): a GET request.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public class GetRequest extends HttpRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner, "GET");
    }
}
