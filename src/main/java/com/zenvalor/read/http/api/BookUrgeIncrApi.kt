/*
 * userId and id are Ints that default to 0, bookId is a String, and each setter returns this for
 * chaining.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 催更 */
class BookUrgeIncrApi : IRequestApi {
    override fun getApi(): String {
        return "book/urge/incr"
    }

    private var userId: Int = 0
    private var bookId: String? = null
    private var id: Int = 0

    fun setUserId(userId: Int): BookUrgeIncrApi {
        this.userId = userId
        return this
    }

    fun setBookId(bookId: String?): BookUrgeIncrApi {
        this.bookId = bookId
        return this
    }

    fun setId(id: Int): BookUrgeIncrApi {
        this.id = id
        return this
    }
}
