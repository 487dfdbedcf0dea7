/*
 * Topic id, author id and texts; SquareYDHotTopicAdapter binds its title, message and createTime.
 */
package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

/**
 * 话题
 */
class SquareYdDetailsBean : BaseBean() {
    var id = 0
    var userId = 0
    var title: String? = null
    var message: String? = null
    var createTime: String? = null
}
