/*
 * Holds a nullable VoRecommendInfo and a nullable VoInvitationFriend list, both null until
 * assigned.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

class VoBaseInvitation: BaseBean() {
    var recommendInfo: VoRecommendInfo? = null
    var userList: List<VoInvitationFriend>? = null
}
