/*
 * Request with no parameters, whose path comes from the shared constant ApiPaths.APP_START rather
 * than a literal.
 */
package com.zenvalor.read.http.api;

import com.hjq.http.config.IRequestApi;

import app.api.ApiPaths;

/**
 * APP基础配置
 */
public final class BaseConfigApi implements IRequestApi {

    @Override
    public String getApi() {
        return ApiPaths.APP_START;
    }
}
