/*
 * Carries only a userId, an Int that stays 0 if setUserId is never called; the setter returns
 * this.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 全部标为已读 */
class MsUpReadStatusUserApi : IRequestApi {
    override fun getApi(): String {
        return "message/updateReadStatusByUserId"
    }

    private var userId: Int = 0

    fun setUserId(userId: Int): MsUpReadStatusUserApi {
        this.userId = userId
        return this
    }
}
