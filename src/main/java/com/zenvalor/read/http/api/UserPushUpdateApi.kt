/*
 * Request that changes one push switch: setId picks the switch and setStatus the new state, and
 * both default to 0, so a status never set asks for off.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * Turns one push switch on (1) or off (0).
 */
class UserPushUpdateApi : IRequestApi {
    override fun getApi(): String {
        return "sysUserPushConfig/update"
    }
    private var id: Int = 0
    private var status: Int = 0
    fun setId(id: Int): UserPushUpdateApi {
        this.id = id
        return this
    }
    fun setStatus(status: Int): UserPushUpdateApi {
        this.status = status
        return this
    }
}
