/*
 * Carries the token, which stays null until setToken is called; the setter returns this.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * Ends the session of the token.
 */
class LogoutApi : IRequestApi {
    override fun getApi(): String {
        return "userInfo/Verify/logout"
    }
    private var token: String? = null
    fun setToken(token: String?): LogoutApi {
        this.token = token
        return this
    }
}
