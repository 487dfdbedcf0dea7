/*
 * Request carrying one user's score and comment text for a book; both ids are strings, and every
 * setter returns the same object for chaining.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 评分（0 分为只发书评） */
class BookScoreApi : IRequestApi {
    override fun getApi(): String {
        return "book/bookDetailsInfo/score"
    }

    private var userId: String? = null
    private var bookId: String? = null
    /**
     * Stays 0 when setScore is never called, which by the class comment makes this a comment with
     * no score.
     */
    private var score: Int = 0
    private var commentContent: String? = null

    fun setUserId(userId: String?): BookScoreApi {
        this.userId = userId
        return this
    }

    fun setBookId(bookId: String?): BookScoreApi {
        this.bookId = bookId
        return this
    }

    fun setScore(score: Int): BookScoreApi {
        this.score = score
        return this
    }

    fun setCommentContent(commentContent: String?): BookScoreApi {
        this.commentContent = commentContent
        return this
    }
}
