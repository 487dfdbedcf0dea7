/*
 * Describes one dynamic post: its text and images, award and reward figures, star and comment
 * counts, the chapter and books it links to, and nested author and book records.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

/**
 * Most fields have private setters, so outside code can read them but can write only contentType,
 * isStar and starNum.
 */
class YdDynamicBean : BaseBean() {
    var id = 0
        private set
    var userId = 0
        private set
    val title = ""
    val content = ""
    var contentType = 0
    var awardType = 0
        private set
    var awardNum = 0
        private set
    var solveFlag = 0
        private set
    /**
     * isStar and starNum are publicly writable, so a caller can change the star state and its
     * count without replacing the object.
     */
    var isStar = 0
    var starNum = 0
    var commentNum = 0
        private set
    /**
     * The list fields default to null rather than empty, so readers must null-check imageUrls and
     * bookList.
     */
    var imageUrls: List<String>? = null
        private set
    var userInfo: HeadInfo? = null
        private set
    val chapterContent = ""
    var chapterId = 0
        private set
    val rewardMsg = ""
    var rewardGold = 0
        private set
    var bookId = 0
        private set
    var bookList: List<BookInfo>? = null
        private set
    var bookInfo: BookInfo? = null
        private set
    val createTime = ""
    var talkGroupId = 0
        private set

    /**
     * Nested but not inner, so a HeadInfo holds no reference to an enclosing YdDynamicBean and can
     * be built on its own.
     */
    class HeadInfo : BaseBean() {
        var id = 0
        var userId = 0
            private set
        val userName = ""
        val hardUrl = ""
        val nickName = ""
        var isVip = 0
            private set
        val medalUrl = ""
        var level = 0
            private set
        var userType = 0
            private set
        var gender = 0
            private set
        var contentType = 0
    }

    class BookInfo : BaseBean() {
        var bookId = 0
            private set
        val bookName = ""
        var channelType = 0
            private set
        val serialStatusName = ""
        var serialStatus = 0
            private set
        val cover = ""
        val bookDesc = ""
        val author = ""
        val readType = ""
        var readCount = 0
            private set
        val score = ""
        var wordNumber = 0
            private set
    }
}
