/*
 * Describes the bookshelf list request at user/bookshelf/list. Page starts at 1 and limit at 100
 * unless set, userId stays null until setUserId, and each setter returns the same object for
 * chaining.
 */
package com.zenvalor.base.http.api

import com.hjq.http.config.IRequestApi

/**
 * 用户书架列表; the fields are the request's parameters.
 */
class BookCaseListApi : IRequestApi {
    private var userId: String? = null
    private var page = 1
    private var limit = 100

    override fun getApi(): String {
        return "user/bookshelf/list"
    }

    fun setUserId(userId: String): BookCaseListApi {
        this.userId = userId
        return this
    }

    fun setPage(page: Int): BookCaseListApi {
        this.page = page
        return this
    }

    fun setLimit(limit: Int): BookCaseListApi {
        this.limit = limit
        return this
    }
}
