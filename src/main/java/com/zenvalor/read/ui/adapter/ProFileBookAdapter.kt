/*
 * Shows each shelf book as a grid cell that carries only its name. The cell's other views stay as
 * the layout inflates them.
 */
package com.zenvalor.read.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.zenvalor.read.R

/** 用户书架 */
class ProFileBookAdapter : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.item_books_grid) {

    override fun convert(holder: BaseViewHolder, item: BookBean) {
        holder.setText(R.id.tvBookName, item.bookName)
    }
}
