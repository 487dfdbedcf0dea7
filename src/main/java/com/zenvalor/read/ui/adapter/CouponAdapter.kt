/*
 * Binds a coupon's title, description and expiry into item_coupon; the expiry line is the
 * expire-time label with expireTime appended as is, and the use button gets no listener here.
 */
package com.zenvalor.read.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.read.R
import com.zenvalor.read.http.api.CouponListApi

/**
 * Coupon rows: title, description, validity and the use button (coupon_use_rtv).
 */
class CouponAdapter : BaseQuickAdapter<CouponListApi.CouponBean, BaseViewHolder>(R.layout.item_coupon) {

    override fun convert(holder: BaseViewHolder, item: CouponListApi.CouponBean) {
        holder.setText(R.id.coupon_title_tv, item.title)
        holder.setText(R.id.coupon_desc_tv, item.desc)
        holder.setText(R.id.coupon_time_tv, context.getString(R.string.coupon_expire_time) + item.expireTime)
    }
}
