/*
 * Binds a similar-book row: the cover through the shared image loader, the name, and an info line
 * joining readType and serialStatusName with a middle dot, so values A and B read "A · B".
 */
package com.yd.read.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.yd.read.R
import com.zenvalor.lib.imgloader.ImageLoader

/**
 * 相似书籍列表
 */
class YDSimilarBookAdapter : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.yd_similar_book_item) {
    override fun convert(holder: BaseViewHolder, item: BookBean) {
        ImageLoader.getInstance().loadBookCover(holder.getView<ImageView>(R.id.bookCover), item.cover)
        holder.setText(R.id.bookName, item.bookName)
        holder.setText(R.id.bookInfo, "${item.readType} · ${item.serialStatusName}")
    }
}
