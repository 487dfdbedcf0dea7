/*
 * Request for a book's details: id and userId are strings that stay null until set, and each
 * setter returns the same object so calls chain.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 书籍评分详情 */
class BookDetailsApi : IRequestApi {
    override fun getApi(): String {
        return "book/bookDetailsInfo/getBookDetailsInfo"
    }

    private var id: String? = null
    private var userId: String? = null

    fun setId(id: String?): BookDetailsApi {
        this.id = id
        return this
    }

    fun setUserId(userId: String?): BookDetailsApi {
        this.userId = userId
        return this
    }
}
