// Part of the EasyHttp stand-in (see EasyHttp): the one OkHttp client and the app's request handler.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static final EasyConfig INSTANCE = new EasyConfig();

    private OkHttpClient client = new OkHttpClient();
    private IRequestHandler handler;

    public static EasyConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Swaps the client on the one instance at once. EasyHttp's with makes a new config that only
     * into() installs.
     */
    public static EasyConfig with(OkHttpClient client) {
        INSTANCE.client = client;
        return INSTANCE;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public IRequestHandler getHandler() {
        return handler;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
