/*
 * Request object for the search/bookList endpoint; each setter returns the same instance so calls
 * chain, and page 1 and limit 100 apply unless set.
 */
package com.zenvalor.module.square.api

import com.hjq.http.config.IRequestApi

/**
 * 按书名搜索书籍; the fields are the request's parameters.
 */
class SearchApi : IRequestApi {
    /**
     * Stays null until setBookName runs.
     */
    private var bookName: String? = null
    private var page = 1
    private var limit = 100

    override fun getApi(): String {
        return "search/bookList"
    }

    fun setBookName(bookName: String): SearchApi {
        this.bookName = bookName
        return this
    }

    fun setPage(page: Int): SearchApi {
        this.page = page
        return this
    }

    fun setLimit(limit: Int): SearchApi {
        this.limit = limit
        return this
    }
}
