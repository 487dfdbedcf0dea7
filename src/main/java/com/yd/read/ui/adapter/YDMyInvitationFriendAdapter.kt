/*
 * Binds each invited friend to a yd_mine_friend_item row: the user name and the creation time,
 * both shown exactly as they arrive.
 */
package com.yd.read.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.read.R
import com.yd.read.bean.VoInvitationFriend

/**
 * 我邀请的好友
 */
class YDMyInvitationFriendAdapter : BaseQuickAdapter<VoInvitationFriend, BaseViewHolder>(R.layout.yd_mine_friend_item) {
    override fun convert(holder: BaseViewHolder, item: VoInvitationFriend) {
        holder.setText(R.id.friendName, item.userName)
        holder.setText(R.id.friendTime, item.createTime)
    }
}
