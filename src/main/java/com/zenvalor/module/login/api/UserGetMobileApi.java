/*
 * Describes the request for the mobile-number lookup endpoint: callers chain setGyuid and
 * setToken, and getApi supplies the fixed relative path for the request framework.
 */
package com.zenvalor.module.login.api;

import com.hjq.http.config.IRequestApi;

public final class UserGetMobileApi implements IRequestApi {
    private String gyuid;
    private String token; //一键手机登录时需要传入的token

    public UserGetMobileApi setGyuid(String gyuid) {
        this.gyuid = gyuid;
        return this;
    }

    public UserGetMobileApi setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public String getApi() {
        return "userInfo/verify/getMobile";
    }
}
