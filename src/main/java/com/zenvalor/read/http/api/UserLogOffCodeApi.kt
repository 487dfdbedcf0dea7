/*
 * Request that asks for the cancellation SMS code; its one parameter, the mobile number, is null
 * until setUserMobile sets it and returns this.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * Sends the SMS code that confirms cancelling the account.
 */
class UserLogOffCodeApi : IRequestApi {
    override fun getApi(): String {
        return "userInfo/ApiSendSms/sendWriteOffSms"
    }
    private var userMobile: String? = null
    fun setUserMobile(userMobile: String?): UserLogOffCodeApi {
        this.userMobile = userMobile
        return this
    }
}
