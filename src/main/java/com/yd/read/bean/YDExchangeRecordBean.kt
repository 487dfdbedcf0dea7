/*
 * Three nullable text fields; money is stored as text rather than as a number.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

/**
 * One gold exchange: the item, when, and the gold it cost.
 */
class YDExchangeRecordBean : BaseBean() {
    var title: String? = null
    var createTime: String? = null
    var money: String? = null
}
