/*
 * Lists book chapters, colours the chosen one with a highlight and shows a lock icon on chapters
 * that are paid but not yet unlocked. setChapter moves the highlight by redrawing only the old and
 * the new row, and convert compares each row's layout position with the stored selection.
 */
package io.legado.app.ui.book.read.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.legado.app.R
import io.legado.app.data.entities.BookChapter

class YDBookSectionAdapter :
    BaseQuickAdapter<BookChapter, BaseViewHolder>(R.layout.yd_reader_list_item_book_section, null) {

    private var currentSelected = 0
    private var current = 0
    /**
     * Picking the already selected position does nothing. Otherwise, moving from 3 to 7 redraws
     * row 3 (held in current), so it loses the highlight, and then row 7.
     */
    fun setChapter(position: Int) {
        if (currentSelected == position) {
            return
        }
        currentSelected = position
        notifyItemChanged(current)
        current = position
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: BookChapter) {
        val view = holder.getView<TextView>(R.id.tv_section_name)
        view.text = item.t
        // The selected state is reset in both branches, because recycled views keep the colour and
        // selection left over from their previous chapter.
        if (holder.layoutPosition == currentSelected) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_bd821c))
            view.isSelected = true
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_402F13FF))
            view.isSelected = false
        }
        // The lock shows only when the chapter is paid and auth is not 1.
        holder.getView<View>(R.id.iv_lock).visibility =
            if (item.pay && item.auth != 1)
                View.VISIBLE else View.GONE
    }
}
