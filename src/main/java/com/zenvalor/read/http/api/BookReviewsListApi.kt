/*
 * Request for one page of a book's reviews; the user is given as an Int id while the book is given
 * as a String id.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 书评列表 */
class BookReviewsListApi : IRequestApi {
    override fun getApi(): String {
        return "book/bookDetailsInfo/userScoreLogList"
    }

    private var userId: Int = 0
    private var bookId: String? = null
    /**
     * page and limit stay 0 unless set, and every setter returns this so the calls chain.
     */
    private var page: Int = 0
    private var limit: Int = 0

    fun setUserId(userId: Int): BookReviewsListApi {
        this.userId = userId
        return this
    }

    fun setBookId(bookId: String?): BookReviewsListApi {
        this.bookId = bookId
        return this
    }

    fun setPage(page: Int): BookReviewsListApi {
        this.page = page
        return this
    }

    fun setLimit(limit: Int): BookReviewsListApi {
        this.limit = limit
        return this
    }
}
