/*
 * BaseQuickAdapter that inflates square_item_added_book for each BookBean; convert fills each
 * row's cover through the shared ImageLoader and sets its book name.
 */
package com.zenvalor.module.square.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.module.square.R

/**
 * 已添加/已选的书籍, each row with a delete icon (ivBookDelete).
 */
class SquareAddedBookListAdapter(mContext: Context) : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.square_item_added_book) {
    override fun convert(holder: BaseViewHolder, item: BookBean) {
        // The cover string goes to loadBookCover as is, with the row's bookCover view as the
        // target.
        ImageLoader.getInstance().loadBookCover(holder.getView<ImageView>(R.id.bookCover), item.cover)
        holder.setText(R.id.bookName, item.bookName)
    }
}
