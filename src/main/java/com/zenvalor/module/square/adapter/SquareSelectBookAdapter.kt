/*
 * Lists books to pick from, showing a check mark and fading rows that can't be picked. A book
 * counts as chosen if the shared BookSelection already holds it or if it is in this adapter's own
 * list. Each bind recomputes the mark and the fade from both lists, so callers must refresh rows
 * after changing either one.
 */
package com.zenvalor.module.square.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.zenvalor.base.utils.SystemUtil
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.module.square.R

import selection.BookSelection

class SquareSelectBookAdapter()  : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.square_item_books){
    //在本列表中选中的书籍
    private var selectedBooks = mutableListOf<BookBean>()

    /**
     * Appends with no duplicate or limit check, and redraws nothing.
     */
    fun addSelectedBook(bean: BookBean){
        selectedBooks.add(bean)
    }

    /**
     * Returns the live list, so a caller's changes to it affect the next bind.
     */
    fun getSelectedBooks(): MutableList<BookBean> {
        return selectedBooks
    }


    override fun convert(holder: BaseViewHolder, book: BookBean) {
        val selection = BookSelection.getInstance()
        val isSelectedParent = selection?.getPickedBooks()?.contains(book)
        var isSelected = if (isSelectedParent == true || selectedBooks.contains(book)) {
            true
        } else {
            false
        }

        if (isSelected){
            holder.setImageDrawable(R.id.ivSelectImage,context.getDrawable(R.drawable.square_ic_sele_yes))
        }else{
            holder.setImageDrawable(R.id.ivSelectImage,context.getDrawable(R.drawable.square_ic_sele_no))
        }
        if(!isSelectedParent!!){
            // With 2 books held by BookSelection, 1 picked here and a max of 3, the selection is
            // full: rows not picked here fade to 0.2, and the one picked here stays at full alpha.
            val isfull = ((BookSelection.getInstance()?.getPickedBooks()?.size ?: 0)+(selectedBooks.size)) == BookSelection.getInstance()?.getMaxPickCount()
                if(isfull && !selectedBooks.contains(book)){
                    holder.itemView.alpha = 0.20f
                }else{
                    holder.itemView.alpha = 1f
                }
        }else{
            // Books already held by BookSelection are always faded, even though they show the
            // check mark.
            holder.itemView.alpha  = 0.20f
        }

        val cover = holder.getView<ImageView>(R.id.bookCover)
        ImageLoader.getInstance().loadBookCover(cover, book.cover)
        holder.setText(R.id.bookName, book.bookName)

        // The line reads like "type·status ·  N人在读", where N is the read count formatted by
        // SystemUtil.
        val totalHot = book.readType+ "·" +book.serialStatusName +
                " ·  " + SystemUtil.formatNumber(book.readCount.toString(), false) + "人在读"
        holder.setText(R.id.type_Num, totalHot)
    }
}
