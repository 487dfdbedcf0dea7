/*
 * Pages through book covers, each page 0.3 of the pager's width so several show at once. Page
 * views are kept by position in pages, so onPageScrolled, which the pager's scroll callback must
 * forward to, can resize them. A tap reports the page's position to the click listener.
 */
package com.yd.read.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.yd.base.info.BookBean
import com.yd.read.R
import com.zenvalor.lib.imgloader.ImageLoader

/**
 * 书架书籍封面; the page being left shrinks while the next one grows. Blank entries
 * (no cover) only pad the end of the row.
 */
class YDSimilarViewPagerAdapter(private val activity: Activity, private val books: MutableList<BookBean>) : PagerAdapter() {
    private val pages = HashMap<Int, View>()
    private var pageClickListener: ((Int) -> Unit)? = null

    fun setOnPageClickListener(listener: (Int) -> Unit) {
        pageClickListener = listener
    }

    fun onPageScrolled(position: Int, offset: Float) {
        // At offset 0.4 the current page scales to 1 − 0.06 = 0.94 and the next to 0.85 + 0.06 =
        // 0.91; positions not in the map are skipped.
        pages[position]?.scaleY = 1f - 0.15f * offset
        pages[position + 1]?.scaleY = 0.85f + 0.15f * offset
    }

    override fun getCount() = books.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(activity).inflate(R.layout.yd_similar_cover_item, container, false)
        val book = books[position]
        // INVISIBLE rather than GONE keeps the slot, so padding entries still take up width.
        view.visibility = if (book.cover.isNullOrEmpty() && book.bookName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        ImageLoader.getInstance().loadBookCover(view.findViewById<ImageView>(R.id.bookCover), book.cover)
        view.setOnClickListener { pageClickListener?.invoke(position) }
        container.addView(view)
        pages[position] = view
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Keeps pages to the views still in the container, so scrolling never scales a removed
        // view.
        pages.remove(position)
    }

    override fun getPageWidth(position: Int) = 0.3f
}
