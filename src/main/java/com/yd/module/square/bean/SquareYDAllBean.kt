/*
 * Holds one home-page discussion post: its text, reward and chapter details, author header,
 * attached images and books, plus a nested BookInfo for the linked book. Every field starts as an
 * empty string, zero or null, so callers must handle unset values; only thumbsUp, userIsThumbsUp
 * and contentType can be reassigned from outside.
 */
package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

/**
 *  首页 讨论区
 */
public class SquareYDAllBean : BaseBean() {

    val title = ""
    val content = ""
    val rewardMsg = ""
    var awardType = 0
        private set
    var awardNum = 0
        private set
    var chapterId = 0
        private set
    val chapterContent = ""
    var bookInfo: BookInfo? = null
        private set

    /**
     * The like count and the current user's like flag are publicly writable, so they can be
     * updated in place after loading.
     */
    var thumbsUp = 0
    var userIsThumbsUp = 0
    var rewardGold = 0
        private set
    var replyCount = 0
        private set
    var bookId = 0
        private set
    var solveFlag = 0
        private set

    val createTime = ""
    var imgList: List<String>? = null
        private set
    var userInfoYd: SquareYdHeadInfo? = null
        private set
    var bookList: List<SquareYdCoverBean>? = null
        private set
    var talkGroupId = 0
        private set
    var id = 0
        private set
    var userId = 0
        private set
    var contentType
            = 0

    class BookInfo : BaseBean() {
        var readCount = 0
            private set
        val bookName = ""
        val cover = ""
        val bookDesc = ""
        val author = ""
        val readType = ""
        val score = ""
        var wordNumber = 0
            private set
        var channelType = 0
            private set
        var bookId = 0
            private set
        var serialStatus = 0
            private set
        val serialStatusName = ""
    }
}
