/*
 * Five nullable strings, each null until assigned, with no data-class equals or copy.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

class VoInvitationFriend:BaseBean() {
    var createTime: String? = null
    var id: String? = null
    var productType: String? = null
    var userId: String? = null
    var userName: String? = null
}
