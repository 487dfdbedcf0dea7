/*
 * Binds an exclusive-zone book row in yd_special_item: the cover through the shared image loader,
 * then the book's name, author and description, each set as given.
 */
package com.yd.read.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.yd.read.R
import com.zenvalor.lib.imgloader.ImageLoader

/**
 * 独家专区书籍列表
 */
class YDSpecialAdapter : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.yd_special_item) {
    override fun convert(holder: BaseViewHolder, item: BookBean) {
        ImageLoader.getInstance().loadBookCover(holder.getView<ImageView>(R.id.bookCover), item.cover)
        holder.setText(R.id.bookName, item.bookName)
        holder.setText(R.id.bookAuthor, item.author)
        holder.setText(R.id.bookDesc, item.bookDesc)
    }
}
