package com.zenvalor.read.http.api

import request.BaseApi

class BookChapterDeleteCommentApi : BaseApi {
    override fun getApi(): String {
        return "book/userComment/delete"
    }

    /**
     * Stays 0 until setId is called; setId returns this for chaining.
     */
    private var id = 0
    fun setId(id: Int): BookChapterDeleteCommentApi {
        this.id = id
        return this
    }
}
