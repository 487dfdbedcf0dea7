/*
 * Describes a request to book/userComment/delete carrying an integer id, which stays 0 until setId
 * is called.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

class BookChapterDeleteCommentApi : IRequestApi {
    override fun getApi(): String {
        return "book/userComment/delete"
    }

    private var id = 0
    fun setId(id: Int): BookChapterDeleteCommentApi {
        this.id = id
        return this
    }
}
