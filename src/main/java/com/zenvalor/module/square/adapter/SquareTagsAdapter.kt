/*
 * Draws selectable tag chips, choosing each chip's background and text colour from the item's own
 * isSelected flag. The first time position 0 binds, that item is marked as selected.
 */
package com.zenvalor.module.square.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.module.square.R
import com.yd.module.square.bean.TagsBean

class SquareTagsAdapter(mContext: Context?,  var defaultIndex: Int):
    BaseQuickAdapter<TagsBean, BaseViewHolder>(R.layout.square_item_tags) {
    // 控制是否自动选中第一个标签
    private var autoSelectPending = true
    override fun convert(holder: BaseViewHolder, item: TagsBean) {
        // The flag is cleared after the first bind at position 0, so later rebinds or new data
        // never auto-select again. Because the item itself is changed, its selection survives
        // reuse; moving the selection to another tag is left to callers.
        if ( autoSelectPending && holder.bindingAdapterPosition == 0) {
            item.isSelected = true
            autoSelectPending = false // 第一次完成后立即关闭
        }
        holder.setText(R.id.nameTv, item.name)
        // Both branches set the background and the colour, so a recycled view never keeps the
        // previous tag's style.
        if (item.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.square_bg_orange_radius_y)
            holder.setTextColor(R.id.nameTv, context.resources.getColor(R.color.color_6B63FF))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.square_bg_orange_radius_n)
            holder.setTextColor(R.id.nameTv, context.resources.getColor(R.color.color_666666))
        }
    }
}
