/*
 * Mutable record of one book comment or reply, as shown in the comment list and the reply screen.
 * Being Serializable lets it travel in a Bundle, which is how BookCommentReplyFragment receives it
 * under "body".
 */
package io.legado.app.data.entities

import java.io.Serializable

/** 书评或其回复；zanFlag 1 已赞，isSecondComment 1 是直接回复书评 */
class BookCommentListBean : Serializable {
    var id: Int = 0
    var userId: Int = 0
    var userName: String? = null
    var head: String? = null
    var commentContent: String? = null
    var createTime: String? = null
    var thumbsUp: Int = 0
    var zanFlag: Int = 0
    var isVip: Int = 0
    var growthLevel: Int = 0
    var replyAllNum: Int = 0
    /**
     * BookCommentReplyFragment reads isSecondComment and replyId together to choose the secondId
     * of a new reply.
     */
    var isSecondComment: Int = 0
    var rootId: Int = 0
    var parentId: Int = 0
    var replyId: Int = 0
    var parentUserId: Int = 0
    var parentUserName: String? = null
    var bookName: String? = null
    var type: Int = 0
}
