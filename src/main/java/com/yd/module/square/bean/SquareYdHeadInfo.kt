/*
 * Names and avatar of a poster, each null until set.
 */
package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

/**
 * 发布者信息
 */
class SquareYdHeadInfo : BaseBean() {
    var userName: String? = null
    var nickName: String? = null
    var userHead: String? = null
}
