/*
 * Fields of a topic comment or reply. Counts and ids default to 0, userName to empty text and the
 * other strings to null, and BaseBean makes it Serializable.
 */
package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

/**
 * 话题评论 / 回复
 */
class CommonBean : BaseBean() {
    var id = 0
    var userId = 0
    var upId = 0
    var upUserId = 0
    var userName: String = ""
    var upUserName: String? = null
    var message: String? = null
    var createTime: String? = null
    var userHead: String? = null
    var replyAllNum = 0
    var thumbsUpNum = 0
    var myThumbsUpStatus = 0
    var isVip = 0
    var level = 0
    var sortCount = 0
    var showReplayName = 0
}
