// Part of the EasyHttp stand-in (see com.hjq.http.EasyHttp): what the app sets up to say where a
// request goes, which headers it carries and how an answer becomes the listener's type.
package com.hjq.http.config;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Response;

public interface IRequestHandler {

    /** The host a request goes to; server is the one the request named, or null. */
    String getHost(String server);

    /** Headers every request carries. */
    Map<String, String> getHeaders();

    /** The answer turned into type (the listener's T). */
    Object requestSucceed(Response response, Type type) throws Exception;
}
