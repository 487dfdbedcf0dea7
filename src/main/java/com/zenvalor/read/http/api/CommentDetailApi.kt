/*
 * Request for one comment and its replies, paged by page and limit. All six values are Ints that
 * stay 0 unless set.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 评论详情：根评论及其回复 */
class CommentDetailApi : IRequestApi {
    override fun getApi(): String {
        return "book/userComment/bookDetails"
    }

    private var commentId: Int = 0
    private var userId: Int = 0
    /**
     * A second user id alongside userId; both are stored exactly as given, and neither is derived
     * from the other here.
     */
    private var viewUserId: Int = 0
    private var limit: Int = 0
    private var page: Int = 0
    private var interactionType: Int = 0

    /**
     * Every setter returns this, so a request is built in one chain, for example
     * CommentDetailApi().setCommentId(5).setPage(1).setLimit(20).
     */
    fun setCommentId(commentId: Int): CommentDetailApi {
        this.commentId = commentId
        return this
    }

    fun setUserId(userId: Int): CommentDetailApi {
        this.userId = userId
        return this
    }

    fun setViewUserId(viewUserId: Int): CommentDetailApi {
        this.viewUserId = viewUserId
        return this
    }

    fun setLimit(limit: Int): CommentDetailApi {
        this.limit = limit
        return this
    }

    fun setPage(page: Int): CommentDetailApi {
        this.page = page
        return this
    }

    fun setInteractionType(interactionType: Int): CommentDetailApi {
        this.interactionType = interactionType
        return this
    }
}
