/*
 * Binds BookBean rows for a multi-select list and keeps the selection in its own list, separate
 * from the adapter's data. toggleSelect, selectAll and clearSelection change that list and request
 * a redraw. convert() reads the list on each bind to pick the check icon.
 */
package com.yd.read.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.yd.read.R
import com.zenvalor.lib.imgloader.ImageLoader

/**
 * 书架编辑: books and book lists, each with a check mark while selected.
 */
class YDBookEditMultipleAdapter : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.yd_edit_shelf_item) {
    /**
     * Membership and removal use BookBean equality. selectAll copies the data present at that
     * moment, so items added to data later start unselected.
     */
    private val selectedBooks = mutableListOf<BookBean>()
    private var editType = 0

    fun setEditType(type: Int) {
        editType = type
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter the selection without
     * any redraw.
     */
    fun getSelectedBooks(): MutableList<BookBean> = selectedBooks

    fun toggleSelect(position: Int) {
        val book = getItem(position)
        // remove returns false when the book was not selected, so one call both deselects a chosen
        // book and selects an unchosen one.
        if (!selectedBooks.remove(book)) {
            selectedBooks.add(book)
        }
        notifyItemChanged(position)
    }

    fun selectAll() {
        selectedBooks.clear()
        selectedBooks.addAll(data)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedBooks.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: BookBean) {
        ImageLoader.getInstance().loadBookCover(holder.getView<ImageView>(R.id.bookCover), item.cover)
        holder.setText(R.id.bookName, item.bookName)
        holder.setImageResource(R.id.ivSelect, if (item in selectedBooks) R.drawable.square_ic_sele_yes else R.drawable.square_ic_sele_no)
    }
}
