/*
 * Request for the book recommended at a book's end, chosen by channelType and bookId; the setters
 * return this.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 书末推荐 */
class RecommendBookEndApi : IRequestApi {
    override fun getApi(): String {
        return "book/manage/getRecommendEndBook"
    }

    private var channelType: Int = 0
    private var bookId: String? = null

    fun setChannelType(channelType: Int): RecommendBookEndApi {
        this.channelType = channelType
        return this
    }

    fun setBookId(bookId: String?): RecommendBookEndApi {
        this.bookId = bookId
        return this
    }

    class DataX {
        /**
         * bookId is an Int here, while setBookId takes a String. The fields match the book views
         * of FinalchapterActivityBinding by name, for example bookName to tvBookName and
         * readMinutes to tvReadMinutes.
         */
        var bookId: Int = 0
        var bookName: String? = null
        var author: String? = null
        var cover: String? = null
        var bookDesc: String? = null
        var subtitle: String? = null
        var category: String? = null
        var readMinutes: Int = 0
        var readingCount: Int = 0
        var collectCount: Int = 0
    }
}
