/*
 * Describes one book in a post's book list; text fields default to empty strings, numbers to zero,
 * and none are settable from outside.
 */
package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

class SquareYdCoverBean : BaseBean() {
    val bookName = ""
    val cover = ""
    val bookDesc = ""
    val author = ""
    val readType = ""
    val score = ""
    val serialStatusName = ""
    var readCount = 0
        private set
    var wordNumber = 0
        private set
    var channelType = 0
        private set
    var bookId = 0
        private set
    var serialStatus = 0
        private set
}
