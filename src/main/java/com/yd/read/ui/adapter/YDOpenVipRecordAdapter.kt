/*
 * Binds each VIP purchase record to a yd_open_vip_record_item row, putting fixed labels before
 * values shown as given; a productMoney of 30 reads "￥30".
 */
package com.yd.read.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.read.R
import com.yd.read.bean.YDVoOpenVipRecord

/**
 * 会员开通记录
 */
class YDOpenVipRecordAdapter : BaseQuickAdapter<YDVoOpenVipRecord, BaseViewHolder>(R.layout.yd_open_vip_record_item) {
    override fun convert(holder: BaseViewHolder, item: YDVoOpenVipRecord) {
        holder.setText(R.id.recordTitle, item.title)
        holder.setText(R.id.recordMoney, "￥${item.productMoney}")
        holder.setText(R.id.recordTime, "开通时间：${item.createTime}")
        holder.setText(R.id.recordExpire, "到期时间：${item.expireTime}")
    }
}
