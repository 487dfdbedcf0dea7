/*
 * All four values are nullable text, including the money and both times.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

/**
 * 会员开通记录：套餐名、金额、开通时间、到期时间
 */
class YDVoOpenVipRecord : BaseBean() {
    var title: String? = null
    var productMoney: String? = null
    var createTime: String? = null
    var expireTime: String? = null
}
