/*
 * Request for one user's push switch list; userId is 0 until setUserId is called, and
 * PushConfigData holds one entry's id, status and title.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * The user's push switches.
 */
class UserPushConfigApi : IRequestApi {
    override fun getApi(): String {
        return "sysUserPushConfig/list"
    }
    private var userId: Int = 0
    fun setUserId(userId: Int): UserPushConfigApi {
        this.userId = userId
        return this
    }

    /** One switch; status 1 is on. */
    class PushConfigData {
        var id: Int = 0
        var status: Int = 0
        var title: String? = null
    }
}
