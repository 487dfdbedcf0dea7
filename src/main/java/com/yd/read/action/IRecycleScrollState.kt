/*
 * Listens to a RecyclerView's scroll events and child attach events. When scrolling goes idle it
 * re-checks the visible rows, and addViewBook sends one book_exposure event per book id through
 * StatsReporter.
 */
package com.yd.read.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.event.StatsReporter
import com.yd.base.info.ViewBookEntity
import com.zenvalor.lib.base.app.AppActivity

/**
 * Book exposure for a list: rows attached to the window add their book (the subclass turns a row
 * into a ViewBookEntity), and each book is reported once per screen with the page name. A scroll
 * or a fresh list checks what is on screen.
 */
open class IRecycleScrollState(private val pageName: String, private val activity: AppActivity) :
    RecyclerView.OnScrollListener(), RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Book ids this instance has already reported. HashSet.add returns false for a repeat, which
     * skips the event.
     */
    private val reported = HashSet<String>()

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Checks only when scrolling stops, not on every frame of a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkVisibleItems(0, recyclerView)
        }
    }

    fun addViewBook(book: ViewBookEntity) {
        if (reported.add(book.bookId)) {
            StatsReporter.dispatch(activity, "book_exposure",
                StatsReporter.newBuilder().addParam("page_name", pageName).addParam("book_id", book.bookId).getParams())
        }
    }

    fun checkVisibleItems(delay: Long, recyclerView: RecyclerView) {
        // Posted rather than run at once, so even with delay 0 it runs on a later turn of the main
        // thread.
        recyclerView.postDelayed({
            for (i in 0 until recyclerView.childCount) {
                // Sends each laid-out child back through the attach callback, which a subclass
                // overrides to turn rows into books.
                onChildViewAttachedToWindow(recyclerView.getChildAt(i))
            }
        }, delay)
    }
}
