/*
 * Two nullable strings that stay null until assigned after construction.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

class VoRecommendInfo:BaseBean() {
    var friendCount: String? = null
    var money: String? = null
}
