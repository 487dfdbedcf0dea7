// Part of the EasyHttp stand-in (see com.hjq.http.EasyHttp): a request object; its declared fields
// are the request's parameters, by name.
package com.hjq.http.config;

public interface IRequestApi {

    String getApi();
}
