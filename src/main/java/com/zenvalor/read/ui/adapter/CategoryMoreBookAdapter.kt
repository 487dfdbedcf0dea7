/*
 * Binds each BookBean's name, author and description into the same item_books_book row that
 * BookLikeAdapter uses; this adapter sets no cover image and no click handling.
 */
package com.zenvalor.read.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.zenvalor.read.R

/** 书籍更多列表 */
class CategoryMoreBookAdapter : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.item_books_book) {

    override fun convert(holder: BaseViewHolder, item: BookBean) {
        holder.setText(R.id.tvBookName, item.bookName)
        holder.setText(R.id.tvAuthor, item.author)
        holder.setText(R.id.tvBookDesc, item.bookDesc)
    }
}
