/*
 * Request that submits an account cancellation; both fields stay null until set, and each setter
 * returns the same object so calls chain, as in setVerifyCode(code).setUserMobile(mobile).
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * Cancels the account with the SMS code.
 */
class UserLogOffApi : IRequestApi {
    override fun getApi(): String {
        return "/user/applyWriteOff"
    }
    private var verifyCode: String? = null
    private var userMobile: String? = null
    fun setVerifyCode(verifyCode: String?): UserLogOffApi {
        this.verifyCode = verifyCode
        return this
    }
    fun setUserMobile(userMobile: String?): UserLogOffApi {
        this.userMobile = userMobile
        return this
    }
}
