package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

/**
 * 首页 探讨吧
 */
data class SquareYdBean(
    val rewardRule: String,
    val ydGroupList: List<SquareYdGroupBean>
) : BaseBean()
