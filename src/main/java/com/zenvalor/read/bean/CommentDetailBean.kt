/*
 * Holder with mutable properties and defaults, so fields absent from the data read as 0, null, an
 * empty book or an empty reply list.
 */
package com.zenvalor.read.bean

/** 评论详情：根评论（书评、章评或段评）及一页回复 */
class CommentDetailBean {
    var topicOrCommentsId: Int = 0
    var userId: Int = 0
    var nickName: String? = null
    var head: String? = null
    var content: String? = null
    var createTime: String? = null
    var giveALikeCount: Int = 0
    var isThumbUp: Int = 0
    var chapterId: Int = 0
    var chapterIndex: Int = 0
    var replyCount: Int = 0
    /**
     * Starts as a non-null BookSlimVo with bookId 0 and bookName null.
     */
    var bookSlimVo: BookSlimVo = BookSlimVo()
    /**
     * A mutable list, so replies can be added or removed in place.
     */
    var userReplyVOs: MutableList<UserReplyVOsDTO> = ArrayList()

    class BookSlimVo {
        var bookId: Int = 0
        var bookName: String? = null
    }

    /** isSecondComment 1 是直接回复根评论，0 是楼中回复；isThumbUp 1 已赞、2 未赞 */
    class UserReplyVOsDTO {
        var commentId: Int = 0
        var userId: Int = 0
        var nickName: String? = null
        var head: String? = null
        var content: String? = null
        var createTime: String? = null
        var isSecondComment: Int = 0
        var rootId: Int = 0
        var parentId: Int = 0
        var replyId: Int = 0
        var parentNickName: String? = null
        var giveALikeCount: Int = 0
        var isThumbUp: Int = 0
    }
}
