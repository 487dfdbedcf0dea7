/*
 * Request for one page of a user's notices; userId, page and limit are Ints that stay 0 unless
 * set, and each setter returns this so they chain.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 通知列表 */
class MessageApi : IRequestApi {
    override fun getApi(): String {
        return "message/list"
    }

    private var userId: Int = 0
    private var page: Int = 0
    private var limit: Int = 0

    fun setUserId(userId: Int): MessageApi {
        this.userId = userId
        return this
    }

    fun setPage(page: Int): MessageApi {
        this.page = page
        return this
    }

    fun setLimit(limit: Int): MessageApi {
        this.limit = limit
        return this
    }
}
