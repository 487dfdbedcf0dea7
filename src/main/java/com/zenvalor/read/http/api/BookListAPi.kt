/*
 * bookPageRecommendId and limit are Ints that stay 0 when their setter is not called; each setter
 * returns the same object so calls chain.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 推荐节点的书 */
class BookListAPi : IRequestApi {
    override fun getApi(): String {
        return "pagerecommend/moduleList"
    }

    private var bookPageRecommendId: Int = 0
    private var limit: Int = 0

    fun setBookPageRecommendId(bookPageRecommendId: Int): BookListAPi {
        this.bookPageRecommendId = bookPageRecommendId
        return this
    }

    fun setLimit(limit: Int): BookListAPi {
        this.limit = limit
        return this
    }
}
