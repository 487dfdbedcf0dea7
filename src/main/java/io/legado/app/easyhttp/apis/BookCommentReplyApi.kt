/*
 * EasyHttp request for posting a reply to a comment. getApi gives the path, the private fields
 * hold the values, and each setter returns this, so BookCommentReplyFragment builds the whole
 * request in one chain before posting it.
 */
package io.legado.app.easyhttp.apis

import com.hjq.http.config.IRequestApi

/** 回复评论 */
class BookCommentReplyApi : IRequestApi {
    override fun getApi(): String {
        return "book/userComment/replyComment"
    }

    /**
     * Fields that are never set keep 0 or null.
     */
    private var userId: Int = 0
    private var parentId: Int = 0
    private var parentUserId: Int = 0
    private var interType: String? = null
    private var message: String? = null
    /**
     * rootId is the id of the comment heading the thread, whichever row is being answered.
     */
    private var rootId: Int = 0
    /**
     * BookCommentReplyFragment sends 0 when replying to the head comment, the target's own id when
     * the target is a direct reply, and otherwise the target's replyId.
     */
    private var secondId: Int = 0

    fun setUserId(userId: Int): BookCommentReplyApi {
        this.userId = userId
        return this
    }

    fun setParentId(parentId: Int): BookCommentReplyApi {
        this.parentId = parentId
        return this
    }

    fun setParentUserId(parentUserId: Int): BookCommentReplyApi {
        this.parentUserId = parentUserId
        return this
    }

    fun setInterType(interType: String?): BookCommentReplyApi {
        this.interType = interType
        return this
    }

    fun setMessage(message: String?): BookCommentReplyApi {
        this.message = message
        return this
    }

    fun setRootId(rootId: Int): BookCommentReplyApi {
        this.rootId = rootId
        return this
    }

    fun setSecondId(secondId: Int): BookCommentReplyApi {
        this.secondId = secondId
        return this
    }
}
