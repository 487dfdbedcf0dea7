/*
 * EasyHttp request for the like action on a comment, built with chained setters that each return
 * this. userId, commentId and commentHistoryType stay 0 until they are set.
 */
package io.legado.app.easyhttp.apis

import com.hjq.http.config.IRequestApi

/** 评论点赞（再点取消） */
class BookCommentSaveAPi : IRequestApi {
    override fun getApi(): String {
        return "book/userCommentHistory/save"
    }

    private var userId: Int = 0
    private var commentId: Int = 0
    private var commentHistoryType: Int = 0

    fun setUserId(userId: Int): BookCommentSaveAPi {
        this.userId = userId
        return this
    }

    fun setCommentId(commentId: Int): BookCommentSaveAPi {
        this.commentId = commentId
        return this
    }

    fun setCommentHistoryType(commentHistoryType: Int): BookCommentSaveAPi {
        this.commentHistoryType = commentHistoryType
        return this
    }
}
