/*
 * Request for a book's urge information at a given serialChapter; all three setters return this so
 * they chain.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 催更信息 */
class BookUrgepApi : IRequestApi {
    override fun getApi(): String {
        return "book/urge"
    }

    private var userId: Int = 0
    private var bookId: String? = null
    private var serialChapter: Int = 0

    fun setUserId(userId: Int): BookUrgepApi {
        this.userId = userId
        return this
    }

    fun setBookId(bookId: String?): BookUrgepApi {
        this.bookId = bookId
        return this
    }

    fun setSerialChapter(serialChapter: Int): BookUrgepApi {
        this.serialChapter = serialChapter
        return this
    }

    /**
     * A plain holder of id and urgeAmount, both 0 until assigned.
     */
    class DataBean {
        var id: Int = 0
        var urgeAmount: Int = 0
    }
}
