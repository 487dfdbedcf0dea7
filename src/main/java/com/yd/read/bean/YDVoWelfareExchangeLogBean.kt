/*
 * Time, goods name and status name, each stored as text and null until set.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

/**
 * One record of the user's exchange log (a withdrawal or a gold exchange).
 */
class YDVoWelfareExchangeLogBean : BaseBean() {
    var createTime: String? = null
    var exchangeGoodsName: String? = null
    var exchangeStatusName: String? = null
}
