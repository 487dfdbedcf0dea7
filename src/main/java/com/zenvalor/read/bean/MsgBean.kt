/*
 * Mutable feedback message with id, sender type, time and content, defaulting to 0 or null.
 */
package com.zenvalor.read.bean

import com.yd.read.bean.DataContent

/**
 * One message of a feedback thread. replyType 0 is the user's, 1 the service's. A plain class:
 * equality is identity, as ChatActivity.removeDuplicates relies on.
 */
class MsgBean {
    var id: Int = 0
    var replyType: Int = 0
    var createTime: String? = null
    var feedbackContentMap: DataContent? = null
}
